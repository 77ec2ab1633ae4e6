package com.hb.qjy.bean;

import java.util.List;

public class HighPerformanceBean {

    private PageBean page;
    private List<UserListBean> userList;

    public PageBean getPage() {
        return page;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class PageBean {
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private int status;
            private String duration;
            private String startTime;
            private String endTime;
            private boolean hr;
            private boolean quarrel;
            private Boolean employerReview;
            private Boolean employerAgree;
            private ExaminerBean examiner;
            private UserBean user;
            private CreatorBean creator;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getDuration() {
                return duration;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public boolean isHr() {
                return hr;
            }

            public boolean isQuarrel() {
                return quarrel;
            }

            public Boolean getEmployerReview() {
                return employerReview;
            }

            public Boolean getEmployerAgree() {
                return employerAgree;
            }

            public ExaminerBean getExaminer() {
                return examiner;
            }

            public UserBean getUser() {
                return user;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public static class ExaminerBean {
                private String id;

                public String getId() {
                    return id;
                }
            }

            public static class UserBean {
                private String id;
                private String name;
                private DepartmentBean department;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public DepartmentBean getDepartment() {
                    return department;
                }
            }

            public static class CreatorBean {
                private String name;
                private DepartmentBean department;

                public String getName() {
                    return name;
                }

                public DepartmentBean getDepartment() {
                    return department;
                }
            }

            public static class DepartmentBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class UserListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
