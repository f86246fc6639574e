/*
 * Builds a ProgressDialog for the given context and returns it as an AlertDialog with cancelling
 * turned off, so the back key and outside taps cannot close it; showing and dismissing it is left
 * to the caller.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.widget.ProgressDialog;

public class ProgressDialogs {

    /**
     * 创建一个进度对话框实例
     *
     * @param context 上下文环境
     * @return 返回创建的进度对话框实例，默认设置为不可取消
     */
    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();
        // 创建一个不可取消的进度对话框
        AlertDialog dialog = new ProgressDialog(context);
        // With cancel disabled, the dialog stays up until code calls dismiss, so every path that
        // shows it needs a matching dismiss.
        dialog.setCancelable(false);
        // 返回创建的对话框实例
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }
}
