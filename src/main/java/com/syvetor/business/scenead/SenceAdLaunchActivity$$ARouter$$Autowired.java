/*
 * Copies two string extras from a SenceAdLaunchActivity's launch intent into its type and param
 * fields when ARouter injects into that activity.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    final byte[] typeEncoded = new byte[]{};
    final byte[] typeKey = new byte[]{};
    // If there is no extras bundle, or no entry under the decoded key, the field keeps the value
    // it already had. The cast above throws if target is any other class.
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString(StringDecoder.decode(typeEncoded, typeKey), substitute.type);
    final byte[] paramEncoded = new byte[]{};
    final byte[] paramKey = new byte[]{};
    substitute.param = substitute.getIntent().getExtras() == null ? substitute.param : substitute.getIntent().getExtras().getString(StringDecoder.decode(paramEncoded, paramKey), substitute.param);
  }
}
