package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的 FileProvider（7.0 以上安装包、分享图片等文件的 content:// URI）
 */
public class VipGiftFileProvider extends FileProvider {
}
