/*
 * When ARouter's inject is called on a CommonDialogWebViewActivity, this copies intent extras into
 * that activity's @Autowired fields. Each of the four booleans is read with the field's current
 * value as the default, so a missing extra leaves the field unchanged. The two strings are read
 * only when the extras bundle exists; otherwise they also keep their current values.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonDialogWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than this activity.
    CommonDialogWebViewActivity substitute = (CommonDialogWebViewActivity)target;
    substitute.usePost = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},new byte[]{}), substitute.usePost);
    substitute.withHead = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},new byte[]{}), substitute.withHead);
    substitute.takeOverBackPressed = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},new byte[]{}), substitute.takeOverBackPressed);
    substitute.callbackWhenResumAndPause = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},new byte[]{}), substitute.callbackWhenResumAndPause);
    // Checking getExtras() for null first prevents a NullPointerException when the intent carries
    // no bundle; in that case data and url stay as they were.
    substitute.data = substitute.getIntent().getExtras() == null ? substitute.data : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{},new byte[]{}), substitute.data);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{},new byte[]{}), substitute.url);

  }
}
