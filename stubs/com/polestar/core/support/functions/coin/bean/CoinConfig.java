// Stand-in for the maker's SDK coin functions (not served): one coin rule from the server (fastjson bean).
package com.polestar.core.support.functions.coin.bean;

public class CoinConfig {
    public CoinConfig() {}
}
