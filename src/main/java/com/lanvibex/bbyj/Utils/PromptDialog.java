/*
 * Builds and shows a styled prompt dialog whose window is as wide as the screen minus a fixed
 * margin on each side. Callers chain PromptDialog.Builder setters, which only store values.
 * create() then inflates one of five layouts chosen by the view style and fills in the title,
 * message, optional list and custom view. It also picks a one-, two- or three-button arrangement
 * from the sum of per-button flags. Each button click and list-row click is forwarded to the
 * caller's OnClickListener, along with the dialog and a 1-based button number or a 0-based row
 * position. The Builder makes its PromptDialog in its constructor, and create() fills and returns
 * that same instance, so show() and repeated create() calls all act on one dialog.
 */
package com.lanvibex.bbyj.Utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvibex.bbyj.R;

import java.util.List;

/**
 * 自定义提示对话框
 * <br>------------------------------
 * <br>
 * BUTTON_COUNT_ZERO：按钮数量0<br>
 * BUTTON_COUNT_ONE：按钮数量1<br>
 * BUTTON_COUNT_TWO：按钮数量2<br>
 * BUTTON_COUNT_THREE：按钮数量3<br>
 * <br>------------------------------
 * <br>
 * BUTTON_1：点击按钮的第一个按钮<br>
 * BUTTON_2：点击按钮的第二个按钮<br>
 * BUTTON_3：点击按钮的第三个按钮<br>
 * <br>------------------------------
 * <br>
 * VIEW_STYLE_NORMAL：默认提示框<br>
 * VIEW_STYLE_TITLEBAR：带标题栏的提示框<br>
 * VIEW_STYLE_TITLEBAR_SKYBLUE：带标题栏的提示框，标题栏配色：天蓝色<br>
 * VIEW_STYLE_LIST：列表提示框<br>
 * VIEW_STYLE_AGREE：确认提示框<br>
 * <br>------------------------------
 */
public class PromptDialog extends Dialog {

    /**
     * Kept so onCreate can read the screen width when it sizes the window.
     */
    private Context context;//上下文

    /**
     * 按钮数量，0个
     */
    public static final int BUTTON_COUNT_ZERO = 0;

    /**
     * 按钮数量，1个
     */
    public static final int BUTTON_COUNT_ONE = 1;

    /**
     * 按钮数量，2个
     */
    public static final int BUTTON_COUNT_TWO = 2;

    /**
     * 按钮数量，3个
     */
    public static final int BUTTON_COUNT_THREE = 3;

    /**
     * 第一个按钮
     */
    public static final int BUTTON_1 = 1;

    /**
     * 第二个按钮
     */
    public static final int BUTTON_2 = 2;

    /**
     * 第三个按钮
     */
    public static final int BUTTON_3 = 3;

    /**
     * 对话框样式：默认
     */
    public static final int VIEW_STYLE_NORMAL = 1;

    /**
     * 对话框样式：带标题栏
     */
    public static final int VIEW_STYLE_TITLEBAR = 2;

    /**
     * 对话框样式：带标题栏，蓝色
     */
    public static final int VIEW_STYLE_TITLEBAR_SKYBLUE = 3;

    /**
     * 对话框样式：列表
     */
    public static final int VIEW_STYLE_LIST = 4;

    /**
     * 对话框样式：是否同意授权
     */
    public static final int VIEW_STYLE_AGREE = 5;

    /**
     * 构造方法
     *
     * @param context
     */
    protected PromptDialog(Context context, int theme) {
        // The theme goes straight to Dialog; dialogs built through Builder(Context) get
        // R.style.PromptDialogStyle from the public constructor below.
        super(context, theme);
        this.context = context;
    }

    /**
     * dialog显示的构造方法
     *
     * @param context
     */
    public PromptDialog(Context context) {
        // Every dialog made by Builder(Context) passes through here, so PromptDialogStyle is the
        // theme unless Builder(Context, int) supplies another.
        this(context, R.style.PromptDialogStyle);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param canceledOnTouchOutside
     */
    protected PromptDialog(Context context, boolean canceledOnTouchOutside) {
        // Applies the outside-touch flag after the themed constructor has run. Builder never calls
        // this constructor; it sets the flag itself in create().
        this(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate when the dialog is first shown, after create() has already set the
        // content view, so this sizing applies to every Builder-made dialog.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        //宽度(距屏幕间隔30dp)
        int width = DensityUtils.dip2px(context, 30);
        // Width is the screen width minus one margin on each side. For example, a 1080 px screen
        // with the 30 dp margin converted to 90 px gives 1080 - 2 * 90 = 900 px. The height in the
        // window attributes is left unchanged.
        lp.width = DensityUtils.getScreenWidth(context) - width * 2;
        // setAttributes pushes the changed width to the window; editing lp alone does not resize
        // it.
        dialogWindow.setAttributes(lp);
    }


    /**
     * 按钮点击时间监听，可知道点击这个按钮的哪个按钮
     */
    public interface OnClickListener {
        /**
         * which is BUTTON_1, BUTTON_2 or BUTTON_3 for a button click, or the 0-based row position
         * for a list click registered through setOnItemClickListener. dialog is the PromptDialog
         * the Builder created.
         */
        public void onClick(Dialog dialog, int which);
    }

    /**
     * 建造者模式。
     */
    public static class Builder {
        /**
         * Used to resolve string and drawable resource ids when the setters run, to inflate
         * layouts in create(), and to build list rows.
         */
        private Context context;
        private CharSequence title;//标题
        private CharSequence message;//文本消息
        /**
         * When null or empty, the adapter reports zero rows. More than six entries caps the list
         * height at six measured rows.
         */
        private List<String> dataList = null;//数据列表

        private CharSequence button1Text;//第一个按钮文字
        private CharSequence button2Text;//第二个按钮文字
        private CharSequence button3Text;//第三个按钮文字

        private OnClickListener button1Listener;//第一个按钮监听事件
        private OnClickListener button2Listener;//第二个按钮监听事件
        private OnClickListener button3Listener;//第三个按钮监听事件
        /**
         * Receives list row clicks; when null, rows still respond to touch but nothing is called.
         */
        private OnClickListener listItemClickListener = null;//列表监听事件

        private float titleSize;//　标题字体大小
        private int titleColor;//　标题字体颜色
        /**
         * When non-null, this wins over titleColor, because create() applies it after the int
         * color. The message and button ColorStateList fields work the same way.
         */
        private ColorStateList titleColorStateList;
        /**
         * Applied to the titlebar LinearLayout, not the title TextView. setViewStyle overwrites it
         * for every non-normal style.
         */
        private int titlebarGravity;//标题栏位置

        private float messageSize;//　消息字体大小
        private int messageColor;//　消息字体颜色
        private ColorStateList messageColorStateList;
        /**
         * Read each time createListViewItemView builds a row, including the sample row measured
         * for the height cap.
         */
        private int listTextGravity = Gravity.CENTER;//列表文字对齐方向

        private float button1Size;//按钮1字体大小
        private int button1TextColor;//第一个按钮字体颜色
        private ColorStateList button1ColorStateList;
        private float button2Size;//按钮2字体大小
        private int button2TextColor;//第二个按钮字体颜色
        private ColorStateList button2ColorStateList;
        private float button3Size;//按钮3字体大小
        private int button3TextColor;//第三个按钮字体颜色
        private ColorStateList button3ColorStateList;

        /**
         * The flags are 1, 2 and 4, so their sum in create() tells which buttons were set: 3 means
         * buttons 1 and 2, and 7 means all three. Zero means the button was never set; no setter
         * clears a flag once it is set.
         */
        private int button1Flag;//第一个按钮的标志，用于判断填充的按钮数量
        private int button2Flag;//第二个按钮的标志
        private int button3Flag;//第三个按钮的标志

        /**
         * Defaults to true, while canceledOnTouchOutside defaults to false. create() copies both
         * onto the dialog.
         */
        private boolean cancelable = true;//是否可点返回键取消(默认值)
        private boolean isMessageCenter;//内容居中
        private boolean canceledOnTouchOutside;//是否可点击对话框外取消

        private View view;//自定义的视图
        private Drawable icon;//标题图标
        /**
         * Created in each constructor and returned by both create() and show(), so a builder owns
         * exactly one dialog for its lifetime.
         */
        private PromptDialog dialog;
        /**
         * Stays 0 unless setViewStyle is called, and 0 makes create() fall to the normal layout
         * through its default branch.
         */
        private int viewStyle;//样式风格

        /**
         * 建造者，可以自定义窗口主题和样式
         *
         * @param context
         */
        public Builder(Context context) {
            // The public constructor applies R.style.PromptDialogStyle. The dialog exists before
            // any setter runs and is reused by every create() call.
            dialog = new PromptDialog(context);
            this.context = context;
            // Both constructors must call this, because create() applies these sizes and colors
            // even when no setter has been called.
            initData();
        }

        /**
         * 建造者，可以自定义窗口主题和样式
         *
         * @param context
         * @param theme   自定义窗口主题
         */
        public Builder(Context context, int theme) {
            dialog = new PromptDialog(context, theme);
            this.context = context;
            initData();
        }

        /**
         * 初始化资源数据
         */
        private void initData() {
            // Starting button, message and title colors; the sizes below are in sp, as passed to
            // TextView.setTextSize.
            button1TextColor = Color.parseColor("#808080");
            button2TextColor = Color.parseColor("#808080");
            button3TextColor = Color.parseColor("#808080");
            messageColor = Color.parseColor("#696969");
            titleColor = Color.BLACK;

            button1Size = 16;
            button2Size = 16;
            button3Size = 16;
            messageSize = 15;
            titleSize = 18;

            // setViewStyle replaces this with Gravity.LEFT for every named style except the normal
            // one.
            titlebarGravity = Gravity.CENTER;
        }

        /**
         * 获得上下文
         *
         * @return
         */
        public Context getContext() {
            return context;
        }


        /**
         * 设置标题栏对齐方向
         *
         * @param titleBarGravity
         * @return
         */
        public Builder setTitleBarGravity(int titleBarGravity) {
            this.titlebarGravity = titleBarGravity;
            return this;
        }

        /**
         * 设置列表文字对齐方向
         *
         * @param listTextGravity
         * @return
         */
        public Builder setListTextGravity(int listTextGravity) {
            this.listTextGravity = listTextGravity;
            return this;
        }

        /**
         * 设置标题名称
         *
         * @param title
         * @return
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * 设置标题名称
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // The string is read at call time, so an unknown id throws Resources.NotFoundException
            // here rather than in create().
            this.title = context.getResources().getString(title);
            return this;
        }

        /**
         * 设置标题字体颜色
         *
         * @param colorValue
         * @return
         */
        public Builder setTitleColor(int colorValue) {
            // A later setViewStyle(VIEW_STYLE_TITLEBAR_SKYBLUE) call replaces this with white, and
            // a ColorStateList given through the other overload takes priority in create().
            this.titleColor = colorValue;
            return this;
        }

        /**
         * 设置标题字体颜色
         *
         * @param colorStateList
         * @return
         */
        public Builder setTitleColor(ColorStateList colorStateList) {
            this.titleColorStateList = colorStateList;
            return this;
        }

        /**
         * 设置标题字体大小(sp)
         *
         * @param size
         * @return
         */
        public Builder setTitleSize(float size) {
            // Passed to TextView.setTextSize, which treats the value as sp.
            this.titleSize = size;
            return this;
        }

        /**
         * 设置图标
         * @param drawable
         * @return
         */
        public Builder setIcon(Drawable drawable) {
            this.icon = drawable;
            return this;
        }

        /**
         * 设置图标
         * @param resId
         * @return
         */
        public Builder setIcon(int resId) {
            // Resolved at call time. If neither a title nor an icon is set, create() hides the
            // title view entirely.
            this.icon = context.getResources().getDrawable(resId);
            return this;
        }

        /**
         * 设置提示消息文本内容
         *
         * @param msg
         * @return
         */
        public Builder setMessage(CharSequence msg) {
            this.message = msg;
            return this;
        }

        /**
         * 设置提示消息文本内容
         *
         * @param msg
         * @return
         */
        public Builder setMessage(int msg) {
            this.message = context.getResources().getString(msg);
            return this;
        }

        /**
         * 设置消息字体颜色
         *
         * @param colorValue
         * @return
         */
        public Builder setMessageColor(int colorValue) {
            this.messageColor = colorValue;
            return this;
        }

        /**
         * 设置消息字体颜色
         *
         * @param colorStateList
         * @return
         */
        public Builder setMessageColor(ColorStateList colorStateList) {
            this.messageColorStateList = colorStateList;
            return this;
        }

        /**
         * 设置消息字体大小(sp)
         *
         * @param size
         * @return
         */
        public Builder setMessageSize(float size) {
            this.messageSize = size;
            return this;
        }

        /**
         * 设置列表每个成员点击监听事件
         *
         * @param onListClick
         * @return
         */
        public Builder setOnItemClickListener(OnClickListener onListClick) {
            // The listener gets the 0-based row index as which, not a BUTTON_ constant.
            this.listItemClickListener = onListClick;
            return this;
        }

        /**
         * 设置按钮1文本内容和点击监听事件
         *
         * @param text          文本内容
         * @param btn1ClickLink 点击监听事件
         * @return
         */
        public Builder setButton1(CharSequence text, OnClickListener btn1ClickLink) {
            this.button1Text = text;
            this.button1Listener = btn1ClickLink;
            // Flag 1 marks button 1 as set even when the text is null. In that case create() makes
            // the button visible but gives it no text, size, color or listener.
            this.button1Flag = 1;//按钮1标志
            return this;
        }

        /**
         * 设置按钮1文本内容和点击监听事件
         *
         * @param text          文本内容字符串资源
         * @param btn1ClickLink 点击监听事件
         * @return
         */
        public Builder setButton1(int text, OnClickListener btn1ClickLink) {
            this.button1Text = context.getResources().getString(text);
            this.button1Listener = btn1ClickLink;
            this.button1Flag = 1;//按钮1标志
            return this;
        }

        /**
         * 设置按钮1文字颜色
         *
         * @param colorValue
         * @return
         */
        public Builder setButton1TextColor(int colorValue) {
            this.button1TextColor = colorValue;
            return this;
        }

        /**
         * 设置按钮1文字颜色
         *
         * @param colorStateList
         * @return
         */
        public Builder setButton1TextColor(ColorStateList colorStateList) {
            this.button1ColorStateList = colorStateList;
            return this;
        }

        /**
         * 设置按钮1字体大小(sp)
         *
         * @param size
         * @return
         */
        public Builder setButton1Size(float size) {
            this.button1Size = size;
            return this;
        }

        /**
         * 设置按钮2文本内容和点击监听事件
         *
         * @param text          文本内容字符串
         * @param btn2ClickLink 点击监听
         * @return
         */
        public Builder setButton2(CharSequence text, OnClickListener btn2ClickLink) {
            this.button2Text = text;
            this.button2Listener = btn2ClickLink;
            // Flag 2 only takes effect together with button 1. On its own it gives a sum of 2,
            // which hides the whole button row.
            this.button2Flag = 2;//按钮2标志
            return this;
        }

        /**
         * 设置按钮2文本内容和点击监听事件
         *
         * @param text          文本内容字符串资源
         * @param btn2ClickLink 点击事件
         * @return
         */
        public Builder setButton2(int text, OnClickListener btn2ClickLink) {
            this.button2Text = context.getResources().getString(text);
            this.button2Listener = btn2ClickLink;
            this.button2Flag = 2;//按钮2标志
            return this;
        }

        /**
         * 设置按钮2文字颜色
         *
         * @param colorValue
         * @return
         */
        public Builder setButton2TextColor(int colorValue) {
            this.button2TextColor = colorValue;
            return this;
        }

        /**
         * 设置按钮2文字颜色
         *
         * @param colorStateList
         * @return
         */
        public Builder setButton2TextColor(ColorStateList colorStateList) {
            this.button2ColorStateList = colorStateList;
            return this;
        }

        /**
         * 设置按钮2字体大小(sp)
         *
         * @param size
         * @return
         */
        public Builder setButton2Size(float size) {
            this.button2Size = size;
            return this;
        }

        /**
         * 设置当前按钮3文本内容和点击监听事件
         *
         * @param text          文本内容字符串
         * @param btn3ClickLink 点击监听
         * @return
         */
        public Builder setButton3(CharSequence text, OnClickListener btn3ClickLink) {
            this.button3Text = text;
            this.button3Listener = btn3ClickLink;
            // Flag 4 shows three buttons only when buttons 1 and 2 are also set (sum 7). With
            // button 1 alone the sum is 5, and only button 1 is shown, in the center. Without
            // button 1 the button row is hidden.
            this.button3Flag = 4;//按钮3标志
            return this;
        }

        /**
         * 设置按钮3文本内容和点击监听事件
         *
         * @param text          文本内容字符串资源
         * @param btn3ClickLink 点击事件
         * @return
         */
        public Builder setButton3(int text, OnClickListener btn3ClickLink) {
            this.button3Text = context.getResources().getString(text);
            this.button3Listener = btn3ClickLink;
            this.button3Flag = 4;//按钮3标志
            return this;
        }

        /**
         * 设置按钮3文字颜色
         *
         * @param colorValue
         * @return
         */
        public Builder setButton3TextColor(int colorValue) {
            this.button3TextColor = colorValue;
            return this;
        }

        /**
         * 设置按钮3文字颜色
         *
         * @param colorStateList
         * @return
         */
        public Builder setButton3TextColor(ColorStateList colorStateList) {
            this.button3ColorStateList = colorStateList;
            return this;
        }

        /**
         * 设置按钮3字体大小(sp)
         *
         * @param size
         * @return
         */
        public Builder setButton3Size(float size) {
            this.button3Size = size;
            return this;
        }

        /**
         * 设置是否响应点击返回键的返回事件
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            // create() applies this before the outside-touch flag, and
            // Dialog.setCanceledOnTouchOutside(true) turns cancelable back on. So false only holds
            // while the outside-touch flag is also false.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置消息文字居中
         *
         * @param isCenter
         * @return
         */
        public Builder setMessageGravityIsCenter(boolean isCenter) {
            // Only true changes anything; false leaves the message with whatever gravity the
            // inflated layout gives it.
            this.isMessageCenter = isCenter;
            return this;
        }

        /**
         * 设置是否可点击提示框外取消对话框
         *
         * @param canceledOnTouch
         * @return
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouch) {
            this.canceledOnTouchOutside = canceledOnTouch;
            return this;
        }

        /**
         * 设置自定义视图
         *
         * @param view
         * @return
         */
        public Builder setView(View view) {
            // create() clears the layout_addview container, detaches this view from any current
            // parent, and adds it there centered.
            this.view = view;
            return this;
        }

        /**
         * 设置列表数据
         *
         * @param dataList
         * @return
         */
        public Builder setDataList(List<String> dataList) {
            // The list is stored by reference, not copied, and the adapter reads from it on each
            // getCount and getView call.
            this.dataList = dataList;
            return this;
        }

        /**
         * 设置提示框样式(VIEW_STYLE_NORMAL、VIEW_STYLE_TITLEBAR、VIEW_STYLE_TITLEBAR_SKYBLUE、VIEW_STYLE_LIST、VIEW_STYLE_AGREE)
         *
         * @param style
         */
        public Builder setViewStyle(int style) {
            // Besides recording the style for create(), this sets the titlebar gravity to LEFT
            // and, for the sky-blue style, the title color to white. Calls to setTitleBarGravity
            // or setTitleColor made before this one are overwritten, so they must come after it to
            // take effect.
            this.viewStyle = style;
            // Values outside the four listed cases, including VIEW_STYLE_NORMAL, leave gravity and
            // color untouched here.
            switch (viewStyle) {
                case VIEW_STYLE_TITLEBAR:
                    //标题栏居左
                    titlebarGravity = Gravity.LEFT;
                    break;
                case VIEW_STYLE_TITLEBAR_SKYBLUE:
                    //标题栏居左，标题栏配色：天蓝色
                    titleColor = Color.WHITE;
                    titlebarGravity = Gravity.LEFT;
                    break;
                case VIEW_STYLE_LIST:
                    //标题栏居左，列表
                    titlebarGravity = Gravity.LEFT;
                    break;
                case VIEW_STYLE_AGREE:
                    //标题栏居左，是否同意授权
                    titlebarGravity = Gravity.LEFT;
                    break;
            }
            return this;
        }

        /**
         * 根据按钮数量，获得对应布局的视图
         *
         * @return
         */
        @SuppressLint("InflateParams")
        public PromptDialog create() {
            if (dialog == null)
                return null;

            View layout;//提示对话框布局
            // Any value other than the four named styles, including 0 and VIEW_STYLE_NORMAL,
            // inflates the normal layout.
            switch (viewStyle) {
                case VIEW_STYLE_TITLEBAR:
                    //使用自定义布局－带有标题栏
                    layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_titlebar, null);
                    break;
                case VIEW_STYLE_TITLEBAR_SKYBLUE:
                    //使用自定义布局－带有标题栏，标题栏配色：天蓝色
                    layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_titlebar_skyblue, null);
                    break;
                case VIEW_STYLE_LIST:
                    //使用自定义布局－列表
                    layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_list, null);
                    break;
                case VIEW_STYLE_AGREE:
                    //使用自定义布局－是否同意授权
                    layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_agree, null);
                    break;
                default:
                    //使用默认布局
                    layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_normal, null);
                    break;
            }

            // findViewById returns null for an id the inflated layout does not contain; of these
            // views, only listView is tested for null below.
            LinearLayout titlebarLayout = layout.findViewById(R.id.titlebar);//标题栏布局
            TextView titleView = layout.findViewById(R.id.title);//标题
            TextView messageView = layout.findViewById(R.id.message);//文本消息
            LinearLayout addviewLayout = layout.findViewById(R.id.layout_addview);

            TextView leftBtn = layout.findViewById(R.id.button_left);//左边按钮
            TextView centerBtn = layout.findViewById(R.id.button_center);//中间按钮
            TextView rightBtn = layout.findViewById(R.id.button_right);//右边按钮
            View btnDivider1 = layout.findViewById(R.id.btn_divider1);
            View btnDivider2 = layout.findViewById(R.id.btn_divider2);

            View msgBtnDivider = layout.findViewById(R.id.msg_btn_divider);//消息状态栏分割线
            LinearLayout btnView = layout.findViewById(R.id.btn_view);//按钮容器
            final ListView listView = layout.findViewById(R.id.listView);//列表视图

            messageView.setMovementMethod(ScrollingMovementMethod.getInstance());//消息文本设置滚动条(必须要设置属性android:scrollbars="vertical")

            //是否显示标题
            if (title == null && icon == null) {
                titleView.setVisibility(View.GONE);
            } else {
                // The title view is shown when either a title or an icon is set. With only an
                // icon, setText(null) leaves the text empty and just the drawable appears.
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                //设置标题字体
                titleView.setTextSize(titleSize);
                // The int color is set first and then replaced by titleColorStateList when one was
                // given.
                titleView.setTextColor(titleColor);

                if (titleColorStateList != null)
                    titleView.setTextColor(titleColorStateList);

                //带有图标软件
                titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

                //标题文字整体居中 / 居左
                titlebarLayout.setGravity(titlebarGravity);
            }

            //显示提示内容
            if (message != null) {
                if (isMessageCenter)
                    messageView.setGravity(Gravity.CENTER);

                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);

                //设置消息字体
                messageView.setTextSize(messageSize);
                messageView.setTextColor(messageColor);

                if (messageColorStateList != null)
                    messageView.setTextColor(messageColorStateList);

            } else {
                //不显示提示内容
                messageView.setVisibility(View.GONE);
            }


            // Only layouts containing a listView id reach this block. The message view is hidden
            // at the end of it, after it was filled above, so any message set on the builder never
            // appears in a list dialog.
            if (listView != null) {
                //将每个列表成员点击事件添加至对话框按钮接口
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                        // The click goes straight to the caller, and the dialog stays open unless
                        // the listener dismisses it.
                        if (listItemClickListener != null)
                            listItemClickListener.onClick(dialog, position);
                    }
                });
                //列表整体过于长
                int itemHeight = getListViewItemViewHeight();
                //定义列表最大显示6条数据
                if (dataList != null && dataList.size() > 6)
                    ((LinearLayout.LayoutParams) listView.getLayoutParams()).height = itemHeight * 6;

                // The cap above assumes every row is as tall as the measured sample row. For
                // example, 10 entries with a 150 px row give the list 900 px, and it scrolls. The
                // cast requires the ListView's parent to be a LinearLayout.
                messageView.setVisibility(View.GONE);
                // Each create() call installs a new adapter, which reads dataList as it is at
                // display time.
                listView.setAdapter(new ListAdapter());
            }

            //建造者是否添加自定义视图,以及定义的视图风格
            if (view != null) {
                //移除视图
                addviewLayout.removeAllViews();
                // A view may have only one parent, and addView on a view that already has one
                // throws IllegalStateException. Detaching it first also lets the same view survive
                // repeated create() calls.
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeView(view);
                addviewLayout.addView(view);
                addviewLayout.setGravity(Gravity.CENTER);
            }

            //按钮标志之和：按钮1=1，按钮2=2，按钮3=4
            switch (button1Flag + button2Flag + button3Flag) {
                //填充两个按钮(按钮1+按钮2)
                case 3:
                    //按钮1居左显示
                    leftBtn.setVisibility(View.VISIBLE);
                    //按钮2居右显示
                    rightBtn.setVisibility(View.VISIBLE);
                    // With buttons 1 and 2, button 2 takes the right slot, not the center one. The
                    // center slot and the second divider are hidden.
                    centerBtn.setVisibility(View.GONE);//中间按钮

                    btnDivider1.setVisibility(View.VISIBLE);
                    btnDivider2.setVisibility(View.GONE);

                    //填充按钮1
                    if (button1Text != null) {
                        leftBtn.setText(button1Text);
                        leftBtn.setTextSize(button1Size);
                        //设置按钮1字体颜色
                        leftBtn.setTextColor(button1TextColor);
                        if (button1ColorStateList != null)
                            leftBtn.setTextColor(button1ColorStateList);
                        // Without a listener, the button is visible but does nothing. A click
                        // never dismisses the dialog by itself, so the listener has to call
                        // dismiss when that is wanted.
                        if (button1Listener != null)
                            leftBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                    }
                    //填充按钮2
                    if (button2Text != null) {
                        rightBtn.setText(button2Text);
                        rightBtn.setTextSize(button2Size);
                        //设置按钮2字体颜色
                        rightBtn.setTextColor(button2TextColor);
                        if (button2ColorStateList != null)
                            rightBtn.setTextColor(button2ColorStateList);
                        if (button2Listener != null)
                            rightBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button2Listener.onClick(dialog, BUTTON_2);
                                }
                            });
                    }
                    break;

                //填充三个按钮
                case 7:
                    //按钮1居左、按钮2居中、按钮3居右显示
                    leftBtn.setVisibility(View.VISIBLE);
                    // All three slots and both dividers are shown, and button 2 moves to the
                    // center slot here.
                    centerBtn.setVisibility(View.VISIBLE);
                    rightBtn.setVisibility(View.VISIBLE);

                    btnDivider1.setVisibility(View.VISIBLE);
                    btnDivider2.setVisibility(View.VISIBLE);

                    //填充按钮1
                    if (button1Text != null) {
                        leftBtn.setText(button1Text);
                        leftBtn.setTextSize(button1Size);
                        //设置按钮1字体颜色
                        leftBtn.setTextColor(button1TextColor);
                        if (button1ColorStateList != null)
                            leftBtn.setTextColor(button1ColorStateList);
                        if (button1Listener != null)
                            leftBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                    }
                    //填充按钮2
                    if (button2Text != null) {
                        centerBtn.setText(button2Text);
                        centerBtn.setTextSize(button2Size);
                        //设置按钮2字体颜色
                        centerBtn.setTextColor(button2TextColor);
                        if (button2ColorStateList != null)
                            centerBtn.setTextColor(button2ColorStateList);
                        if (button2Listener != null)
                            centerBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button2Listener.onClick(dialog, BUTTON_2);
                                }
                            });
                    }
                    //填充按钮3
                    if (button3Text != null) {
                        rightBtn.setText(button3Text);
                        rightBtn.setTextSize(button3Size);
                        //设置按钮3字体颜色
                        rightBtn.setTextColor(button3TextColor);
                        if (button3ColorStateList != null)
                            rightBtn.setTextColor(button3ColorStateList);
                        if (button3Listener != null)
                            rightBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button3Listener.onClick(dialog, BUTTON_3);
                                }
                            });
                    }
                    break;

                //填充一个按钮
                case 1:
                // Sum 1 is button 1 alone. Sum 5 is buttons 1 and 3, and this branch does not use
                // button 3's text or listener.
                case 5:
                    //该按钮居中显示
                    centerBtn.setVisibility(View.VISIBLE);
                    leftBtn.setVisibility(View.GONE);//左边这个按钮
                    rightBtn.setVisibility(View.GONE);//右边这个按钮

                    // Gives the lone center button its own background selector, in place of the
                    // one from the inflated layout.
                    centerBtn.setBackgroundResource(R.drawable.fynn_prompt_dialog_btn_single_selector);
                    if (button1Text != null) {
                        centerBtn.setText(button1Text);
                        centerBtn.setTextSize(button1Size);
                        //设置按钮1字体颜色
                        centerBtn.setTextColor(button1TextColor);
                        if (button1ColorStateList != null)
                            centerBtn.setTextColor(button1ColorStateList);
                        if (button1Listener != null)
                            centerBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                    }
                    break;
                // Sum 0, or any mix without button 1 (2, 4 or 6), ends here and hides the button
                // container and the divider above it.
                default:
                    //不填充按钮
                    btnView.setVisibility(View.GONE);
                    msgBtnDivider.setVisibility(View.GONE);

                    break;
            }

            //是否可点击返回键取消对话框
            dialog.setCancelable(cancelable);
            //是否可点击对话框外取消对话框
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Replaces any content view from an earlier create() call on this same dialog.
            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * 显示对话框
         *
         * @return
         */
        public PromptDialog show() {
            // create() returns the builder's own dialog, so the shown object and the returned
            // field are the same instance.
            create().show();
            return dialog;
        }

        /**
         * 创建列表布局
         *
         * @return
         */
        private View createListViewItemView() {
            // Rows are built in code: a horizontal LinearLayout holding one TextView with id
            // R.id.textview. getView relies on that id, and getListViewItemViewHeight measures one
            // such row.
            LinearLayout rootView = new LinearLayout(getContext());
            rootView.setOrientation(LinearLayout.HORIZONTAL);

            TextView textView = new TextView(getContext());
            textView.setId(R.id.textview);
            textView.setTextSize(18);
            // listTextGravity is read whenever a row is built, not when the adapter is set.
            textView.setGravity(listTextGravity);
            //列表文字颜色
            textView.setTextColor(getContext().getResources().getColor(R.color.defaultTextColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            //文字边框设置
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 10);
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 10);
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 15);
            layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 15);

            rootView.addView(textView, layoutParams);

            return rootView;
        }

        /**
         * 获得列表每个条目的高度
         *
         * @return
         */
        private int getListViewItemViewHeight() {
            View view = createListViewItemView();
            // UNSPECIFIED in both directions lets the row take its natural size, so the result is
            // one line of 18 sp text plus the 15 dp top and bottom margins. No real list width is
            // applied, so text that wraps in an actual row can make that row taller than this
            // sample.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredHeight();
        }

        /**
         * Inner, non-static class, so it reads the builder's dataList and calls
         * createListViewItemView directly.
         */
        public class ListAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // A null list gives zero rows instead of failing in getView.
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public Object getItem(int position) {
                // Row content comes only from getView, and item and id lookups return fixed
                // values. Click handling therefore depends only on the position.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                // Recycled rows are reused with only their text replaced, which works because
                // every row comes from createListViewItemView and so has the same structure and
                // id.
                if (view == null) {
                    view = createListViewItemView();
                }
                String text = dataList.get(position);
                TextView textView = view.findViewById(R.id.textview);
                if (textView != null)
                    textView.setText(text);
                return view;
            }
        }

    }
}
