package com.zalvalin.tmwalk.bean;

/**
 * A venue task of the user: tasktype 1 preview, 2 sign-in, 3 been there; status "1" means done.
 */
public class UTaskStatusBean {
    private String status;
    private String tasktype;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public int getTasktypeForInt() {
        try {
            return Integer.parseInt(tasktype);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
