package com.cyvonor.pelmenex.mode.result;

/**
 * 绑定结果 / answer of a bind or an account switch.
 */
public class BondResult extends Result {
}
