/*
 * Pairs a MethodBean with a list of IndicatorsBean. MethodBean is also the base of
 * FinderPersonalCaseBean.MethodBean, so its fields appear in both. IndicatorsBean extends
 * FinderPersonalCaseBean.IndicatorsBean, inheriting name, goal, progress and inverse and adding
 * unit and weight.
 */
package com.hb.qjy.bean;

import java.util.List;

public class FinderSelectCaseBean {

    private MethodBean method;
    private List<IndicatorsBean> indicators;

    public MethodBean getMethod() {
        return method;
    }

    public List<IndicatorsBean> getIndicators() {
        return indicators;
    }

    public static class MethodBean {
        private String id;
        private String name;
        private int status;
        /**
         * status and userRole are bare ints with no meaning given here, and both read 0 when
         * absent.
         */
        private int userRole;
        private ExaminerBean examiner;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getUserRole() {
            return userRole;
        }

        public ExaminerBean getExaminer() {
            return examiner;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ExaminerBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class UserBean {
            private String id;
            private String image;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }
    }

    public static class IndicatorsBean extends FinderPersonalCaseBean.IndicatorsBean {
        private String unit;
        /**
         * weight is a boxed Double, so unlike the inherited primitive goal and progress it can be
         * null. Unboxing a null weight into a double throws NullPointerException.
         */
        private Double weight;

        public String getUnit() {
            return unit;
        }

        public Double getWeight() {
            return weight;
        }
    }
}
