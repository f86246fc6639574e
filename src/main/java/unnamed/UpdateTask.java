package unnamed;

/**
 * 下载任务：getName 为下载文件的名称键
 */
public interface UpdateTask {

    String getName();
}
