// Stand-in for OnBannerListener of the Banner library (com.youth.banner.listener): told the
// position (0-based, in the list given to setImages) of the page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
