// Stand-in for the maker's SDK coin functions (not served): the result of a coin operation (fastjson bean).
package com.polestar.core.support.functions.coin.bean;

public class OperateCoinInfo {
    private double actualCoin;

    public void setActualCoin(double actualCoin) { this.actualCoin = actualCoin; }
}
