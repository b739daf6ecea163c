// Stand-in for IPushActionListener of the vivo push SDK (com.vivo.push): the state a push
// request ended in (0 done, anything else failed).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
