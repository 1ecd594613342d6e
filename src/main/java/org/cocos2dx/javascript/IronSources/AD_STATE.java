package org.cocos2dx.javascript.IronSources;

/**
 * @Description: 聚合广告状态
 */
public class AD_STATE {
    /**
     * Plain ints rather than an enum, so they can be passed straight into the JS callbacks.
     */
    public  static int NOT_COMPLETED = 0; //不完整效果
    public  static int COMPLETED = 1; //有效
    public  static int FAILED = 2;  //报错
    public  static int SUCCESS = 3;  //显示
}
