package unnamed;

/**
 * 数据对象的公共父类（AudioState 等简单数据类继承它）
 */
public abstract class BaseData {
}
