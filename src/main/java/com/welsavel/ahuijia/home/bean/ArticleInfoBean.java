/*
 * Read-only holder for one article's full text; HomeNewsActivity passes data's title and content
 * unchanged into a dialog once the presenter hands it over.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * AppIndex/articleInfo reply: {flag, code, info, data:{title, content}}
 */
public class ArticleInfoBean {

    private String flag;
    private String code;
    private String info;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Title and body of the article; both go as they are into the dialog's title and message.
     */
    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
