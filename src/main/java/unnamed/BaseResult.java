/*
 * Holds a result code and optional data. Only the data has a getter, and the no-argument
 * constructor leaves code 0 and data null.
 */
package unnamed;

/**
 * 结果基类：结果码与数据
 */
public class BaseResult {

    private int resultCode;

    private Object data;

    public BaseResult() {
    }

    public BaseResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public BaseResult(int resultCode, Object data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
