package unnamed;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

/**
 * Answer to a request for an ad position's configuration.
 */
public interface PositionConfigCallback {

    void onConfigReceived(PositionConfigBean configBean);

    void onLoadFailed(int errorCode, String message);
}
