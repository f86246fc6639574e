/*
 * Plain data holder for a selection rule: a condition string plus nullable integer start and end
 * bounds.
 */
package unnamed;

/**
 * 按设备号末位选择的规则：条件与起止值
 */
public class SelectRules {

    public String condition;

    public Integer start;

    public Integer end;
}
