/*
 * Holds two shared public string constants, named DATA and TAG.
 */
package com.lanvibex.bbyj.common;

public class PubConst {

    public final static String DATA = "data";

    public final static String TAG = "robin";

}
