// Stand-in for the maker's SDK coin functions (not served): the user's coins from the server (fastjson bean).
package com.polestar.core.support.functions.coin.bean;

public class UserCoinInfo {
    public UserCoinInfo() {}
}
