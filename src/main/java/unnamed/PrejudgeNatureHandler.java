/*
 * Defines an asynchronous check of whether a device counts as natural traffic, answered through a
 * nested callback carrying one boolean.
 */
package unnamed;

import com.polestar.core.deviceActivate.PrejudgeNatureBean;

/**
 * 自然量预判：结果通过 {@link Callback} 返回
 */
public interface PrejudgeNatureHandler {

    void prejudge(PrejudgeNatureBean prejudgeNatureBean, Callback callback);

    interface Callback {

        void onResult(boolean isNatureChannel);
    }
}
