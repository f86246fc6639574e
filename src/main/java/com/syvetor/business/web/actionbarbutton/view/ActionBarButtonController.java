/*
 * Renders an ActionBarButtonList into a LinearLayout in one of two ways: one inflated view per
 * button, or a single "more" view that opens an ActionBarButtonWindow dropdown listing the
 * buttons. Clicks from both paths end in onButtonClicked, which runs the chosen button's
 * JavaScript in the bound BaseWebView and hides red points. bind must run before any click can
 * arrive. After release the webView is null, so later clicks return early without touching the
 * cleared container.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonListener{

    /**
     * Set by bind and read later by click handlers, so a rebind changes which bean each index
     * refers to.
     */
    public ActionBarButtonList buttonList;
    public Context context;
    private BaseWebView webView;
    /**
     * Created on the first "more" bind and reused by later binds until release discards it.
     */
    private ActionBarButtonWindow window;
    private LinearLayout container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList list, LinearLayout c, BaseWebView webView) {
        this.buttonList = list;
        this.webView = webView;
        this.container = c;
        // Clearing first makes a rebind replace the previous buttons rather than append to them.
        c.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(context);
        /*
         * not showing "more" icon in top right corner on the web page
         * */
        if (!list.isMoreType()) {
            // i is the button's position in getButtons(); it is stored as the view's tag so the
            // shared click logic can map a view back to its bean.
            int i = 0;
            for (ActionBarButtonBean b: list.getButtons()) {
                // With a null parent the XML root's layout params are not applied, so addView
                // gives the view the LinearLayout's default params.
                final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                c.addView(layout);

                // Type 0 shows only the icon loaded from src, and type 1 shows src as text. Any
                // other value shows both the icon from src and getText() in text2.
                if (b.getType() == 0) {
                    Glide.with(layout.getContext()).load(b.getSrc()).into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (b.getType() == 1) {
                    ((TextView) layout.findViewById(R.id.text)).setText(b.getSrc());
                    layout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(layout.getContext()).load(b.getSrc()).into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.text2)).setText(b.getText());
                    layout.findViewById(R.id.text2).setVisibility(View.VISIBLE);

                }

                // The red point is only made visible here; the click handler clears it.
                if (b.hasRedPoint()) {
                    layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                layout.setTag(i);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index comes from the tag, because the loop counter changes and
                        // cannot be captured by the anonymous class.
                        int i = ((Integer) v.getTag()).intValue();
                        onButtonClicked(i);
                        // The script runs before the red point is cleared on the bean and hidden
                        // on the view. INVISIBLE keeps the space the dot occupied.
                        ActionBarButtonBean bean = buttonList.getButtons().get(i);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                i++;
            }
        } else {
            // In "more" mode the container holds only this one view. onButtonClicked depends on
            // that when it reaches it as child 0.
            final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            c.addView(layout);
            if (list.hasRedpoint()) {
                layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if (window == null) {
                window = new ActionBarButtonWindow(context);
            }
            // Passing this as the listener routes item clicks inside the window to onButtonClicked
            // with the item's index.
            window.setButtons(list.getButtons(), this);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset moves the dropdown left by its own width, less 30% of the
                    // anchor. With a 400px window and a 100px anchor, xoff = -400 + 30 = -370, so
                    // the popup's right edge lands 30px inside the anchor.
                    window.showAsDropDown(layout, - window.getWidth() + (int) (layout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void onButtonClicked(int index) {
        // This guard is what makes clicks after release harmless.
        if (webView == null) return;
        // Only a null entry is skipped; the index must still be within the list's range.
        if (buttonList.getButtons().get(index) == null) return;

        ActionBarButtonBean bean = buttonList.getButtons().get(index);
        // The evaluated script is a decoded prefix followed directly by the bean's JavaScript.
        WebViewHelper.evaluateJsSafely(webView, StringDecoder.decode(new byte[] {}, new byte[] {}) + bean.getJavascript());
        // In "more" mode the overview dot is hidden once the list reports no red point left. This
        // is the only place that dot is cleared.
        if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drops the view references and releases the window. A later bind creates a new window.
     */
    public void release() {
        this.webView = null;
        this.container = null;
        if (window != null) {
            window.release();
            window = null;
        }
    }
}
