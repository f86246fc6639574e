/*
 * Fans each ad callback out to an optional primary listener and then to every non-null listener in
 * a list, in that order. Callbacks that exist only on IAdListener2 reach just the targets that
 * implement IAdListener2. The show-failure callback is also adapted: IAdListener2 targets get the
 * ErrorInfo overload, while plain IAdListener targets get the no-argument form. The no-argument
 * show-failure callback is first turned into an ErrorInfo and then goes through that same path.
 * The primary listener can be swapped at any time with setPrimaryListener, but the list is fixed
 * at construction.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * @apiNote 回调合并器，可持有一个主回调，同时维护一组其他回调
 * 把所有回调合并在了一起
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Optional listener that is always called before the list; null means only the list receives
     * events.
     */
    private IAdListener primaryListener;

    /**
     * Replacing the primary takes effect from the next dispatched event; passing null stops
     * primary dispatch without touching the list.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long startTime = System.currentTimeMillis();

        this.primaryListener = primaryListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The list reference is stored as given and iterated on every event, so later changes the
     * caller makes to that list are seen by later dispatches. A null list is allowed and simply
     * skips list dispatch.
     */
    private final List<IAdListener> listeners;

    /**
     * Convenience form with no primary; events go only to the list until setPrimaryListener is
     * called.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();

        // The primary is notified before any list member. If it throws, the exception propagates
        // and no list member receives this event; the same holds for a listener in the middle of
        // the list.
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                // Null entries are skipped rather than failing, so a list may contain holes.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdFailed(error);
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();

        // The bare failure is turned into an ErrorInfo with code -500 and an empty message. It is
        // then routed through the ErrorInfo overload, so IAdListener2 targets receive that info
        // and plain targets receive the no-argument call.
        ErrorInfo info = new ErrorInfo();
        info.setCode(-500);
        info.setMessage("");
        onAdShowFailed(info);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();

        // This event exists only on IAdListener2, so a primary or list member that implements just
        // IAdListener never hears about it. The same filter applies in the loop below.
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onStimulateFail(errorInfo);
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {

            // The ErrorInfo overload is chosen only for IAdListener2 targets; plain IAdListener
            // targets fall back to the no-argument form and lose the error details. For example, a
            // failure with code -500 reaches an IAdListener2 with that code, while a plain
            // listener just gets onAdShowFailed().
            if (primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(errorInfo);
            } else {
                primaryListener.onAdShowFailed();
            }
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    // Each list member is checked individually, so one list can mix IAdListener2
                    // and plain IAdListener targets.
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    } else {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.polestar.core.adcore.core.bean.a extraReward) {
        long startTime = System.currentTimeMillis();

        // Extra-reward notifications, like stimulate failures, reach only IAdListener2 targets;
        // the reward object is passed through unchanged, null included.
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onAdExtraReward(extraReward);
        }

        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(extraReward);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674297518L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
