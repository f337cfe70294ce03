/*
 * Holder for one report's details: five scores, each paired with an explanatory text for the same
 * area, plus the report time and item. The scores arrive as strings, so code turning them into
 * numbers must cope with empty or non-numeric text, and the score setters let a caller replace a
 * value after reading it.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * AppIndex/reportInfo reply: {flag, code, data:{time, item, live, answer, recreation, talk, health,
 * liveContent, answerContent, healthContent, recreationContent, talkContent}}. Scores are 0..100 as text.
 */
public class ReportInfoBean {

    private String flag;
    private String code;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The report body: live, answer, recreation, talk and health are the scores, and each has a
     * matching ...Content text; item and time are kept exactly as sent.
     */
    public static class DataBean {
        /** epoch seconds */
        private String time;
        private String item;
        private String live;
        private String answer;
        private String recreation;
        private String talk;
        private String health;
        private String liveContent;
        private String answerContent;
        private String healthContent;
        private String recreationContent;
        private String talkContent;

        public String getTime() {
            return time;
        }

        public String getItem() {
            return item;
        }

        public String getLive() {
            return live;
        }

        /**
         * Only the five scores have setters; the time, item and texts stay as parsed.
         */
        public void setLive(String live) {
            this.live = live;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getRecreation() {
            return recreation;
        }

        public void setRecreation(String recreation) {
            this.recreation = recreation;
        }

        public String getTalk() {
            return talk;
        }

        public void setTalk(String talk) {
            this.talk = talk;
        }

        public String getHealth() {
            return health;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        /**
         * The explanatory texts, one per score, are read-only and may be long enough to need
         * collapsing.
         */
        public String getLiveContent() {
            return liveContent;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getHealthContent() {
            return healthContent;
        }

        public String getRecreationContent() {
            return recreationContent;
        }

        public String getTalkContent() {
            return talkContent;
        }
    }
}
