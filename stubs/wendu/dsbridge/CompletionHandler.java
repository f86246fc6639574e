// Stand-in for DSBridge (not served): the answer channel of one JS-bridge call; complete answers the page, setProgressData sends an interim value.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
