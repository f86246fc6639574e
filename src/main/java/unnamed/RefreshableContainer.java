package unnamed;

/**
 * 可下拉刷新的容器
 */
public interface RefreshableContainer {
}
