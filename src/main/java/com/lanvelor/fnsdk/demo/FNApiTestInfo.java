/*
 * Holds the data for one test button: the section it is listed under, the api name used as its
 * tag, its label, and whether it needs the input field.
 */
package com.lanvelor.fnsdk.demo;

public class FNApiTestInfo {

    public String funcType;//函数所属的类型
    public String apiName;//函数名
    public String apiDescription;//函数描述
    public boolean needEditText;//函数调用时是否需要使用输入框



    public FNApiTestInfo(String funcType, String apiName, String apiDescription, boolean needEditText) {
        this.funcType = funcType;
        this.apiName = apiName;
        this.apiDescription = apiDescription;
        this.needEditText = needEditText;
    }

}
