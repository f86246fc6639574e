package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.AesCrypto;
import com.syvetor.base.utils.Md5Util;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;

import java.security.GeneralSecurityException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

/** Account and crypto calls of the H5 bridge, with the signed-in user stored as the account code stores it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAccountCryptoTest {

    @Before
    public void signedInUser() {
        PreferenceHelper prefs = PreferenceHelper.openSettings(AppHelper.getApplication());
        prefs.putString("", "{\"userId\":\"7\",\"token\":\"t1\",\"encryptKey\":\"key-of-user-7\"}");
        prefs.commit2();
        AccountManager.release();
    }

    @Test
    public void accountCallsAnswerForTheSignedInUser() {
        BridgePage p = new BridgePage();
        assertTrue(p.call("userInfo", json()).contains("\"encryptKey\":\"key-of-user-7\""));
        p.call("bind", json());                           // sign-in permission not granted: refused
        assertEquals("{\"\":0}", p.await(1).get(0)[0]);
    }

    /** et/dt: the cipher name is hidden, so the AES step fails and the page gets "" (an empty value too). */
    @Test
    public void encryptWithTheUsersKeyTakesItsErrorPath() {
        BridgePage p = new BridgePage();
        assertEquals("", p.call("et", json("", "abc")));
        assertEquals("", p.call("dt", json("", "abc")));
        assertEquals("", p.call("et", json()));
        assertThrows(GeneralSecurityException.class, () -> AesCrypto.encrypt("abc", "key-of-user-7", "abc"));
    }

    /** value: MD5 of the lower-cased text between the (hidden, so empty) salts. */
    @Test
    public void valueIsSaltedMd5OfLowerCase() {
        BridgePage p = new BridgePage();
        assertEquals(Md5Util.getStringMd5("abc"), p.call("value", json("", "ABC")));
    }
}
