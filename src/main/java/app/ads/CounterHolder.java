/*
 * Holds a tag and four separate maps from string keys to integer counts, each set and read on its
 * own through plain accessors. Setters keep the given map reference itself, so a caller that
 * shares a map sees later changes to it, and each getter returns null until its setter has run.
 */
package app.ads;

import java.util.Map;

public class CounterHolder {
    private String tag;
    private Map<String,Integer> firstCounts;
    private Map<String,Integer> secondCounts;
    private Map<String,Integer> thirdCounts;
    private Map<String,Integer> fourthCounts;
    public Map<String, Integer> getFirstCounts() {
        return firstCounts;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setFirstCounts(Map<String, Integer> firstCounts) {
        this.firstCounts = firstCounts;
    }
    public Map<String, Integer> getSecondCounts() {
        return secondCounts;
    }
    public void setSecondCounts(Map<String, Integer> secondCounts) {
        this.secondCounts = secondCounts;
    }
    public Map<String, Integer> getThirdCounts() {
        return thirdCounts;
    }
    public void setThirdCounts(Map<String, Integer> thirdCounts) {
        this.thirdCounts = thirdCounts;
    }
    public Map<String, Integer> getFourthCounts() {
        return fourthCounts;
    }
    public void setFourthCounts(Map<String, Integer> fourthCounts) {
        this.fourthCounts = fourthCounts;
    }
}
