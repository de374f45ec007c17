/*
 * Turns an exception into text: its toString, each stack frame on a tab-indented line, then the
 * direct cause and that cause's frames, with lines ending in CRLF.
 */
package com.yy.ent.commons.base;

/**
 * 日志相关的能力
 *
 */
public class LoggingUtil
{
    /**
     * Exception对象转换为String类型
     *
     * @param ex Exception异常对象
     * @return 转换后的字符串
     */
    public static String Exception2Str (Exception ex)
    {
        String s = "";

        String error = ex.toString();
        if (error != null)
        {
            s += error + "\r\n";
        }

        StackTraceElement[] traces = ex.getStackTrace();
        if(traces != null)
        {
            for(StackTraceElement t : traces)
            {
                s += "\t" + t + "\r\n";
            }
        }

        // Only the direct cause is included; a cause's own cause is not followed.
        Throwable cause = ex.getCause();
        if(cause != null)
        {
            s += "caused by: "+cause.toString()+"\r\n";
            StackTraceElement[] traces_cause = cause.getStackTrace();
            if (traces_cause != null)
            {
                for (StackTraceElement t : traces_cause)
                {
                    s += "\t"+t+"\r\n";
                }
            }
        }

        return s;
    }
}
