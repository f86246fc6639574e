package unnamed;

/**
 * 执行拦截器：返回 true 表示已拦截
 */
public interface RunInterceptor<T> {

    boolean interceptRun(T target);
}
