/*
 * Base for an ad of type T: subclasses supply the ad's content through load and the abstract
 * getters, while this class holds the listener and passes show, click and show-failure events to
 * it on the main thread. Views are attached once: attachView runs a hook and schedules a one-view
 * attachViews after 200 ms, and attachViews cancels pending handler work and runs onAttachViews
 * only on its first call. The main-looper handler and the attached flag are the state those calls
 * share. Most methods wrap their body in an elapsed-time check that prints only when a fixed
 * threshold is exceeded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.R;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdViewBase<T> {

    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The ad object given to the constructor, stored as passed for subclasses to read.
     */
    protected T data;
    protected List<String> keys;
    protected IAdListener adListener;

    /**
     * Bound to the main looper; in this class it only carries the delayed single-view attach, and
     * attachViews clears every pending callback on it.
     */
    protected Handler handler;

    /**
     * Set by the first attachViews call and never reset here, so onAttachViews runs at most once
     * per instance.
     */
    private boolean attached;

    /** Throws unless this class declares the list variant of attaching views (found by its parameter types). */
    static void checkViewListMethod() throws NoSuchMethodException {
        // The check looks for an exact match of the parameter types (ViewGroup, List). attachViews
        // and onAttachViews both declare that signature, so for this class as shown the check
        // passes.
        if (java.util.Arrays.stream(AdViewBase.class.getDeclaredMethods()).noneMatch(m -> java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[]{ViewGroup.class, List.class}))) throw new NoSuchMethodException();
    }

    public AdViewBase(T data,IAdListener adListener) {
        this.data = data;
        // Goes through setAdListener, so a subclass override of it also runs here, before that
        // subclass's own field initialisers have run.
        this.setAdListener(adListener);
        // The handler is made on the main looper whatever thread builds the object, so delayed
        // work posted to it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.attached = false;
    }
    protected AdStyle adStyle;

    public void setAdStyle(AdStyle adStyle) {
        long startTime = System.currentTimeMillis();
        this.adStyle = adStyle;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void dispatchAdShowed() {
        long startTime = System.currentTimeMillis();
        // The listener is not called inline; the notify step is passed to
        // HandlerUtils.runOnMainThread together with the false flag.
        HandlerUtils.runOnMainThread(this::notifyAdShowed,false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void notifyAdShowed() {
        long startTime = System.currentTimeMillis();
        // With no listener set, the event is dropped without error.
        if(adListener != null){
            adListener.onAdShowed();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchAdClicked(){
        long startTime = System.currentTimeMillis();
        HandlerUtils.runOnMainThread(this::notifyAdClicked,false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void notifyAdClicked() {
        long startTime = System.currentTimeMillis();
        if(adListener != null){
            adListener.onAdClicked();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchAdShowFailed(ErrorInfo info){
        long startTime = System.currentTimeMillis();
        // The ErrorInfo is captured in the lambda, so the failure detail reaches
        // notifyAdShowFailed even though it runs later.
        HandlerUtils.runOnMainThread(()-> notifyAdShowFailed(info),false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdShowFailed(ErrorInfo info) {
        long startTime = System.currentTimeMillis();
        if(adListener != null){
            // IAdListener2 listeners receive the ErrorInfo; plain IAdListener listeners get the
            // no-argument callback and lose the detail.
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(info);
            }else {
                adListener.onAdShowFailed();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachView(ViewGroup container, View view){
        long startTime = System.currentTimeMillis();
        // The subclass hook runs at once, before the fallback below is scheduled.
        onAttachView(container, view);
        // A fallback: if nothing calls attachViews within 200 ms, the single view is attached
        // through attachViews. A direct attachViews call inside that window clears this pending
        // post.
        handler.postDelayed(()->hideViewAfterDelay(view,container),200L);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void hideViewAfterDelay(View view,ViewGroup container){
        long startTime = System.currentTimeMillis();
        // Wraps the one view in a fresh list so it goes through the same attach-once path as a
        // multi-view attach.
        List<View> views = new ArrayList<>();
        views.add(view);
        this.attachViews(container, views);
        AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachViews(ViewGroup container, List<View> views) {
        long startTime = System.currentTimeMillis();
        // Passing null removes every callback and message on this handler, which cancels the
        // pending 200 ms fallback from attachView. It runs before the flag check, so even a
        // repeated call clears pending work.
        handler.removeCallbacksAndMessages(null);
        // First call: the flag is set before the hook runs, so a re-entrant attachViews from
        // inside onAttachViews takes the warning branch.
        if(!attached){
            attached = true;
            onAttachViews(container, views);
        }else{
            // A second call, for example the 200 ms fallback after a direct attach, only logs a
            // warning and leaves the views alone.
            AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void load();
    public abstract int getAdCount();
    public abstract String getAdTitle();

    public abstract String getAdDescription();

    public abstract String getAdIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getAdButtonText();

    public abstract boolean isVideoAd();

    public abstract String getAdSource();
    public abstract String getAdId();

    public abstract View getAdView();

    public IAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public void setAdListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = adListener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook; subclasses override it to bind a single view as soon as attachView is called.
     */
    protected void onAttachView(ViewGroup container, View view){
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Empty hook; runs at most once, from the first attachViews call.
     */
    protected  void onAttachViews(ViewGroup container, List<View> views){
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base returns null; subclasses that know the position id override this.
     */
    public String getAdPositionId(){
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdSourceId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdType() {

        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds a five-field snapshot from the abstract getters, so the values depend on the
     * subclass.
     */
    public JSONObject toJson() {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // Android's org.json put with a null value removes the key, so a getter that returns null
        // leaves its field out instead of writing a JSON null.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdIconUrl());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdButtonText());
        } catch (JSONException e) {
            // ignore
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
    protected int getNativeRenderTag() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Gives subclasses a fixed view-tag resource id from the core R class.
        return R.id.tag_native_render;
    }
    /**
     * The base finds no container and returns null, so callers must handle null unless a subclass
     * overrides this.
     */
    protected ViewGroup findContainer(ViewGroup parentView){
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdExtra() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685674297512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
