/*
 * Parses the raw text returned by a payment call, a list of key=value parts with any braces
 * stripped, into a status message, a memo and a result. The caller builds the object with the raw
 * text and must call parseResult before the package-private fields hold anything. getResult skips
 * that step and reads the memo straight from the raw text. extractValue does the cutting for both,
 * and string2JSON turns any delimited key=value string into a JSONObject.
 */
package com.alibaba.sdk.android.trade.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付结果对象
 */
public class PayResult {

    /**
     * Maps each resultStatus code to its text; parseResult falls back to a generic other-error
     * text for any code not listed here.
     */
    private static final Map<String, String> statusMessages = new HashMap<String, String>();

    static {
        statusMessages.put("9000", "支付成功");
        statusMessages.put("8000", "支付结果确认中");
        statusMessages.put("4000", "系统异常");
        statusMessages.put("4001", "数据格式不正确");
        statusMessages.put("6001", "用户中途取消支付操作");
    }

    /**
     * 支付状态
     */
    String statusMessage = null;

    /**
     * 错误描述
     */
    String memo = null;

    /**
     * 返回结果
     */
    String result = null;

    /**
     * 支付结果全文
     */
    private String rawResult;

    /**
     * 构造函数
     *
     * @param result 支付结果全文
     */
    public PayResult(String result) {
        // Only stores the text; nothing is parsed until parseResult or getResult runs. A null text
        // makes getResult throw, while parseResult catches and prints the exception.
        this.rawResult = result;
    }

    /**
     * 截取key与lastMark之间的内容，截取失败时返回原内容
     */
    private static String extractValue(String content, String key, String lastMark) {
        // The value begins right after the key. Example: for "resultStatus=9000;memo=;result=ok"
        // and key "resultStatus=", start is 0 + 13 = 13, the end mark ";memo" is at 17, so the
        // value is "9000".
        int start = content.indexOf(key);
        start += key.length();
        try {
            // A null end mark takes everything to the end of the text, as used for the last field,
            // result.
            if (null == lastMark) {
                content = content.substring(start);
            } else {
                int end = content.indexOf(lastMark);
                content = content.substring(start, end);
            }
        } catch (Exception e) {
            // On a bad index the exception is printed and content is still unchanged, so the
            // caller gets the whole text back.
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取支付结果中的memo内容
     *
     * @return memo内容
     */
    public String getResult() {
        // Braces are removed first so they do not end up inside the extracted value.
        String tmpContent = rawResult.replace("{", "");
        tmpContent = tmpContent.replace("}", "");
        return extractValue(tmpContent, "memo=", ";result");
    }

    /**
     * 解析支付结果全文
     */
    public void parseResult() {
        try {
            String tmpContent = rawResult.replace("{", "");
            tmpContent = tmpContent.replace("}", "");

            // The status is cut between "resultStatus=" and ";memo", so the field order in the raw
            // text matters.
            String resultStatus = extractValue(tmpContent, "resultStatus=", ";memo");
            if (statusMessages.containsKey(resultStatus)) {
                statusMessage = statusMessages.get(resultStatus);
            } else {
                statusMessage = "其他错误";
            }
            // The code is appended after the text: "9000" gives "支付成功(9000)", and an unlisted
            // "1234" gives "其他错误(1234)".
            statusMessage += "(" + resultStatus + ")";
            memo = extractValue(tmpContent, "memo=", ";result");
            result = extractValue(tmpContent, "result=", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String转JSON
     */
    public JSONObject string2JSON(String str, String split) {
        JSONObject json = new JSONObject();
        try {
            // split treats the separator as a regular expression, so characters such as "|" or "."
            // must be escaped by the caller.
            String[] arrStr = str.split(split);
            for (int i = 0; i < arrStr.length; i++) {
                String[] arrKeyValue = arrStr[i].split("=");
                // The key is the text before the first '=' and the value is everything after it,
                // so "b=x=y" gives key "b" and value "x=y". A part with no '=' throws, which ends
                // the loop but keeps the pairs already added.
                json.put(arrKeyValue[0], arrStr[i].substring(arrKeyValue[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
