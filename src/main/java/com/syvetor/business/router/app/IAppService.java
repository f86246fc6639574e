package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App module service, looked up through ServiceRouter.
 */
public interface IAppService extends IProvider {
}
