// Stand-in for the Umeng push SDK's UTrack: only the alias callback type the app implements.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
