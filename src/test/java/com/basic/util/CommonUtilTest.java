/*
 * Checks CommonUtil's email, phone, password and digit-string rules with accepted and refused
 * examples. An email needs an @, a dot in the domain and no space. A digit string must not be
 * empty.
 */
package com.basic.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The checks the sign-up, log-in and password screens run before they call the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    @Test
    public void validationRules() {
        assertTrue(CommonUtil.isEmail("mum@example.com"));
        assertFalse(CommonUtil.isEmail("mum@example"));
        assertFalse(CommonUtil.isEmail("mum.example.com"));
        assertFalse(CommonUtil.isEmail("mum @example.com"));

        // Phone numbers are plain digits: 10 and 11 digits pass, while 5 or 16 digits, a leading
        // plus or dashes fail.
        assertTrue(CommonUtil.isMobilePhoneNum("13800138000"));
        assertTrue(CommonUtil.isMobilePhoneNum("5321234567"));
        assertFalse(CommonUtil.isMobilePhoneNum("12345"));
        assertFalse(CommonUtil.isMobilePhoneNum("1234567890123456"));
        assertFalse(CommonUtil.isMobilePhoneNum("+8613800138000"));
        assertFalse(CommonUtil.isMobilePhoneNum("138-0013-8000"));

        // Passwords run from 6 to 16 characters, and symbols such as $ ! _ - count. Six characters
        // pass and five fail, sixteen pass and seventeen fail, and a space or Chinese characters
        // are refused.
        assertTrue(CommonUtil.isPassword("abc123"));
        assertTrue(CommonUtil.isPassword("Pa$$w0rd!_2024-x"));
        assertFalse(CommonUtil.isPassword("abc12"));
        assertFalse(CommonUtil.isPassword("Pa$$w0rd!_2024-xy"));
        assertFalse(CommonUtil.isPassword("abc 123"));
        assertFalse(CommonUtil.isPassword("密码密码密码"));

        assertTrue(CommonUtil.isNumber("042917"));
        assertFalse(CommonUtil.isNumber("0429a7"));
        assertFalse(CommonUtil.isNumber(""));
    }
}
