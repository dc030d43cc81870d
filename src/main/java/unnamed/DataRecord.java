/*
 * Plain mutable holder of a named string value with a list of string tags.
 */
package unnamed;

import java.util.ArrayList;

public class DataRecord {

    public String name; //数据名称
    public String value; //数据值
    public ArrayList<String> tags;//数据标签
}
