// Stand-in for the platform's class.
package kd.bos.orm.query;

/**
 * Holds one "?" placeholder condition and its bound value.
 */
public class QFilter {

    private final String sql;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.sql = property + " " + cp + " ?";
        this.value = value;
    }

    public String toSql() {
        return sql;
    }

    public Object getValue() {
        return value;
    }
}
