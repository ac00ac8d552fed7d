/*
 * Holds one notice as strings from the reply, plus two fields the app fills itself: contentClass,
 * built from the content text, and check, a local flag. getTypeForInt turns the type string into a
 * number and falls back to 0.
 */
package com.zalvalin.tmwalk.bean;

/**
 * One notice. content is JSON text read into contentClass by the adapters; check marks it locally for deletion.
 */
public class MessageBean {
    private String id;
    private String title;
    private String sub_title;
    private String created_at;
    private String status;
    private String type;
    private String form;
    private String content;
    /**
     * contentClass is null until something parses content and calls setContentClass, and it is not
     * kept in step with content, so changing content afterwards leaves it stale.
     */
    private MessageItemBean contentClass;
    /**
     * check starts false on each new object and lives only in memory.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageItemBean getContentClass() {
        return contentClass;
    }

    public void setContentClass(MessageItemBean contentClass) {
        this.contentClass = contentClass;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Parses type as a decimal int, so "3" gives 3. Text that is not a number, such as "a" or "",
     * prints a stack trace and returns 0, and so does null, because parseInt throws
     * NumberFormatException for it; a real type of 0 therefore cannot be told apart from a failed
     * parse.
     */
    public int getTypeForInt() {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
