/*
 * Builds a scrollable test dialog in code. It shows the subclass's input fields at the top, then a
 * hint, then one section per function type, each section a grid of buttons. inflate calls
 * setEditTextList first, which fills the field list through getDialogEditText. It then gets the
 * shared listener from getBtnClickListener and the button data as JSON from getApiList. That JSON
 * is converted by transform and grouped by getFuncNameMap, and the finished ScrollView is handed
 * to the inherited view field. release drops the listener and the field list, so the next inflate
 * starts fresh.
 */
package com.lanvelor.fnsdk.demo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.update.FNDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 用于测试函数接口的对话框包含的基本动作
 * 继承该类的子类需要调用者中初始化内部未初始化的参数
 */
public abstract class FNBaseTestDialog extends FNDialog{

    /**
     * Fetched once per inflate and set on every button, so one listener handles the whole grid.
     */
    private View.OnClickListener mOnClick;
    /**
     * Each dialog keeps its own fields. getDialogEditText appends to this list and release clears it.
     */
    private final ArrayList<TestEditText> editextList = new ArrayList<>();
    /**
     * Vertical column that holds the fields, the hint and every section; it is the only child of
     * the ScrollView.
     */
    private LinearLayout mParentLayout;

    public FNBaseTestDialog(Context context) {
        super(context);
    }

    /**
     * 必须重写一个FNBaseTestDialog的子类，且子类实现 按钮布局型对话框，要求横版5个一行，竖版3个一行
     */
    @Override
    protected int getResId() {
        // Returns 0; the layout comes from inflate, which builds every view in code.
        return 0;
    }

    @Override
    protected void inflate() {//用来实现布局
        // Must run first: it fills editextList through getDialogEditText, and the loop below adds
        // those fields to the layout, so fields created after this point would not appear.
        setEditTextList();
        //获取按钮监听器
        mOnClick = getBtnClickListener();
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        mParentLayout = new LinearLayout(context);
        mParentLayout.setOrientation(LinearLayout.VERTICAL);
        //先增加输入框到父布局中
        for (TestEditText editText : editextList) {
            mParentLayout.addView(editText);
        }
        //增加GridLayout到父布局中
        TextView tvHint = new TextView(context);//用来提醒使用特殊颜色标记的按钮需要结合输入框使用
        tvHint.setText("注意：下方用特殊颜色标记的按钮表示需要配合输入框使用");
        mParentLayout.addView(tvHint);

        // Iteration follows the map's insertion order, so sections appear in the order each type
        // first shows up in getApiList.
        Set<Map.Entry<String, ArrayList<FNApiTestInfo>>> funcNameMapEntrySet =getFuncNameMap().entrySet();
        for(Map.Entry<String, ArrayList<FNApiTestInfo>> entry : funcNameMapEntrySet){
            String funcType = entry.getKey();
            ArrayList<FNApiTestInfo> funcInfoList = entry.getValue();
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam.gravity = Gravity.CENTER;
            //纯粹用来分隔线的view
            View dividingLine = new View(context);
            // One pixel tall and full width, this view draws the black rule above each section.
            LinearLayout.LayoutParams dividingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            dividingParams.topMargin = 1;
            dividingParams.bottomMargin = 1;
            dividingLine.setLayoutParams(dividingParams);
            dividingLine.setBackgroundColor(Color.BLACK);
            mParentLayout.addView(dividingLine);//增加纯粹用来分隔线的view到父布局中
            TextView tvType = new TextView(context);
            tvType.setText(funcType);//加一个用来表明函数类型的tv
            mParentLayout.addView(tvType,lParam);
            GridLayout gridLayout = new GridLayout(context);
            LinearLayout.LayoutParams gridLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            gridLayout.setLayoutParams(gridLayoutParam);
            if(IsScreenLandscape(context)){//判断横竖屏以确定一行几个按钮
                gridLayout.setColumnCount(5);
            }else {
                gridLayout.setColumnCount(3);
            }
            // Buttons fill rows left to right, so 7 buttons in portrait make rows of 3, 3 and 1.
            gridLayout.setOrientation(GridLayout.HORIZONTAL);

            //只有当funcInfoList不为空且Map中有值的时候才创建按钮
            for(FNApiTestInfo fnApiInfo : funcInfoList){
                Button button = new Button(context);
                button.setText(fnApiInfo.apiDescription);
                // The tag carries apiName so the shared listener can tell buttons apart by
                // getTag(), while the label shows apiDescription.
                button.setTag(fnApiInfo.apiName);
                if(fnApiInfo.needEditText){
                    // Buttons that need the input field get a different fill from the rest; the
                    // eight radii are x/y pairs for the four corners.
                    setShapeColor(button,Color.parseColor("#CAE1FF"),new float[]{4,4,4,4,4,4,4,4});
                }else {
                    setShapeColor(button,Color.parseColor("#D9D9D9"),new float[]{4,4,4,4,4,4,4,4});
                }
                button.setPadding(20,20,20,20);
                button.setOnClickListener(mOnClick);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.setGravity(Gravity.FILL);
                params.setMargins(10,10,10,10);
                gridLayout.addView(button,params);
            }
            mParentLayout.addView(gridLayout,lParam);
        }
        // 将父布局放入ScrollView中，使内容可以滚动显示
        FrameLayout.LayoutParams fParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(mParentLayout,fParam);
        // The ScrollView becomes the dialog's content through the inherited view field.
        view = scrollView;
    }


    /**
     * 用来获取EditText对象并做初始化等操作
     */
    protected TestEditText getDialogEditText(String hint,int textSize,String defaultValue){
        // Each call appends to this dialog's list, so the field is shown by the next inflate.
        // Call it from setEditTextList.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The default value is returned by getValue when the user leaves this field empty.
        TestEditText editText = new TestEditText(context);
        editText.setTextSize(textSize);
        editText.setHint(hint);
        editText.setLayoutParams(params);
        editText.setDefaultValue(defaultValue);
        editextList.add(editText);
        return editText;
    }

    /*
    * 用于设置EditText 初始化EditText 增加EditText时进行调用
    * */
    protected abstract void setEditTextList();


    /*
    * 获取Button的监听器
    * */
    protected abstract View.OnClickListener getBtnClickListener();

    /*
    * 获取api列表数据,用以配置按钮
    * */
    protected abstract ArrayList<JSONObject> getApiList();

    /*
    * 释放资源
    * */
    @Override
    protected void release() {
        // With the list cleared, the next inflate rebuilds the fields from setEditTextList instead
        // of adding to the old ones.
        super.release();
        mOnClick = null;
        editextList.clear();
    }

    @Override
    protected void onBackPressed() {
        // Back closes the dialog through dismiss.
        dismiss();
    }

    private void setShapeColor(View view, int color, float[] radius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadii(radius);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    //判断是不是横屏
    private boolean IsScreenLandscape(Context context){
        Configuration mConfiguration; //获取设置的配置信息
        // Stays true when context is null, so a missing context gives the 5-column grid.
        boolean ISLANDSCAPE =true; //是否为横向
        if(context!=null){
            mConfiguration = context.getResources().getConfiguration();
            int ori = mConfiguration.orientation; //获取屏幕方向
            if(ori == Configuration.ORIENTATION_LANDSCAPE){//横向
                ISLANDSCAPE=true;
            }else {//非横向
                ISLANDSCAPE=false;
            }
        }
        return ISLANDSCAPE;
    }


    //获取带有函数类型的Map
    private LinkedHashMap<String, ArrayList<FNApiTestInfo>> getFuncNameMap(){
        // Groups entries by funcType. For types A, A, B, A: A's list [a1, a2] is stored when B
        // starts, and [b1] is stored when A returns. The fourth entry then rejoins A's stored
        // list, and the final put re-stores A. The result is {A: [a1, a2, a4], B: [b1]} with A
        // first, since re-putting a key keeps its LinkedHashMap position.
        LinkedHashMap<String, ArrayList<FNApiTestInfo>> funcNameMap = new LinkedHashMap<>();
        // Starts empty, so the first entry with a non-empty type counts as a type change, and the
        // isEmpty check below keeps this starting value out of the map.
        String funcType = "";
        ArrayList<FNApiTestInfo> list = new ArrayList<>();
        ArrayList<FNApiTestInfo> apiList = transform(getApiList());//将JSONObject列表转为ArrayList<FNApiTestInfo>类型数据以方便操作
        // An empty api list gives an empty map, so inflate adds no sections.
        if(!apiList.isEmpty()){
            for(FNApiTestInfo fnApiTestInfo : apiList){
                if(!funcType.equals(fnApiTestInfo.funcType)) {//如果当前函数的类型与原先不一样，则将该类型的按钮集合装入funcNameMap中
                    if(!TextUtils.isEmpty(funcType)){//只有当funcType不为空值才加入funcNameMap
                        funcNameMap.put(funcType,list);
                    }
                    funcType = fnApiTestInfo.funcType;
                    // A type seen before keeps its section: later entries join its earlier list.
                    list = funcNameMap.containsKey(funcType) ? funcNameMap.get(funcType) : new ArrayList<FNApiTestInfo>();
                }
                list.add(fnApiTestInfo);
            }
            //此处必须，最后一种类型的函数信息在循环中不会存入Map，需要在for循环结束后加入一次
            funcNameMap.put(funcType,list);
        }
        return funcNameMap;
    }

    //将list集合转化成新的对象集合，以方便取值操作
    private ArrayList<FNApiTestInfo> transform(ArrayList<JSONObject> jsonList){
        String funcType;
        String apiName;
        String apiDescription;
        boolean needEditText;
        ArrayList<FNApiTestInfo> apiTestList = new ArrayList<>();

        for(JSONObject object : jsonList){
            // optString and optBoolean give an empty string or false for missing keys, so an
            // object without needEditText gets a plain button.
            funcType = object.optString("funcType");
            apiName = object.optString("apiName");
            apiDescription = object.optString("apiDescription");
            needEditText = object.optBoolean("needEditText");
            FNApiTestInfo apiTest = new FNApiTestInfo(funcType,apiName,apiDescription,needEditText);
            apiTestList.add(apiTest);
        }
        return apiTestList;
    }


    /**
     * Inner, non-static class, so it is created from a dialog instance, as getDialogEditText does.
     */
    public  class TestEditText extends EditText {

        private String defaultValue = "";

        public TestEditText(Context context) {
            super(context);
        }

        public void setDefaultValue(String tDefvalue) {
            defaultValue = tDefvalue;
        }

        /**
         * Returns the typed text, or the default set through getDialogEditText when the field is
         * empty, so callers always get a usable value.
         */
        public String getValue() {
            if (TextUtils.isEmpty(getText().toString())) {
                return defaultValue;
            } else {
                return getText().toString();
            }
        }
    }
}
