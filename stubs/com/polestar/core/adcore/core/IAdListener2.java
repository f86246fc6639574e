// Stand-in for the maker's ad SDK (not served): ad listener with error details.
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener {
    default void onAdShowFailed(ErrorInfo errorInfo) {}
    default void onStimulateFail(ErrorInfo errorInfo) {}
    default void onAdExtraReward(com.polestar.core.adcore.core.bean.a extraReward) {}
}
