package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.DiscoverNew;
import com.miriro.jlongwork.entity.SearchGoods;
import java.util.List;

/**
 * A discover article with the ones before (pre) and after (next) it.
 */
public class DisDetailsResp extends BaseResp {

    private DisDetails body;
    private DisDetails pre;
    private DisDetails next;

    public DisDetails getBody() {
        return body;
    }

    public DisDetails getPre() {
        return pre;
    }

    public DisDetails getNext() {
        return next;
    }

    /**
     * A discover article and the goods it shows (item_info). like and empty are set by the app: the
     * user likes it, the entry is a placeholder.
     */
    public static class DisDetails extends DiscoverNew {

        private List<SearchGoods> item_info;
        private boolean like;
        private boolean empty;

        public List<SearchGoods> getItem_info() {
            return item_info;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }
    }
}
