package com.lanvibex.bbyj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.mine.activity.AboutActivity;
import com.lanvibex.bbyj.module.mine.activity.AppAboutActivity;
import com.lanvibex.bbyj.module.mine.activity.OpinionActivity;
import com.lanvibex.bbyj.module.mine.activity.QuestionDetailActivity;
import com.lanvibex.bbyj.module.mine.activity.SettingActivity;
import com.lanvibex.stub.backend.UserState;

import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1 mine tab, M2 sign-in, M3 withdraw, M4 records, M5 settings, M6 about pages, M7 feedback. */
public class MineTest extends AppTest {

    /** The launched device's user, as SplashActivity saves it. */
    private UserState user() {
        UserState user = backend.user("mine-device");
        DataModule.getInstance().saveUuid("mine-device");
        DataModule.getInstance().saveUserId(user.id);
        return user;
    }

    @After
    public void clearWechatUser() {
        System.clearProperty(Platform.USER_KEY);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsBindWechatWithTheSignedInUser() {
        UserState user = user();
        System.setProperty(Platform.USER_KEY, "oWxTest42,小明,m");
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals("未绑定", text(settings, R.id.tv_wx));
        assertTrue(settings.findViewById(R.id.rel_wx).performClick());
        await(() -> "已绑定".equals(text(settings, R.id.tv_wx)));
        assertEquals("oWxTest42", user.openid);
        assertTrue(DataModule.isWXMode());

        // feedback and questions open their web pages
        assertTrue(settings.findViewById(R.id.rel_ques).performClick());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getBundleExtra("data").getInt("type"));
    }

    @Test
    public void aboutAppOpensWebPagesByType() {
        UserState user = user();
        AppAboutActivity about = start(AppAboutActivity.class, null);
        assertTrue(text(about, R.id.vision).startsWith("版本号："));
        assertTrue(about.findViewById(R.id.tv_xy).performClick());
        assertEquals(3, shadowOf(about).getNextStartedActivity().getBundleExtra("data").getInt("type"));

        String[][] pages = {{"意见反馈", "feedback"}, {"常见问题", "oralquestion"}, {"隐私政策", "privacypolicy"},
                {"用户协议", "useragreement"}, {"提现规则", "withdrawrule"}};
        for (int type = 0; type < pages.length; type++) {
            Bundle data = new Bundle();
            data.putInt("type", type);
            AboutActivity page = start(AboutActivity.class, new Intent(app, AboutActivity.class).putExtra("data", data));
            assertEquals(pages[type][0], text(page, R.id.toolbar_title));
            assertEquals("http://203.0.113.6/h5/" + pages[type][1] + ".html?uuid=" + user.id,
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, null);
        assertEquals("常见问题", text(detail, R.id.toolbar_title));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsFilledOne() {
        OpinionActivity opinion = start(OpinionActivity.class, null);
        EditText content = opinion.findViewById(R.id.tv_content);
        content.setText("   ");
        assertTrue(opinion.findViewById(R.id.btn_up).performClick());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());

        content.setText("签到提醒很好用");
        assertTrue(opinion.findViewById(R.id.btn_up).performClick());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(opinion.isFinishing());
    }
}
