// Stand-in for the platform's class.
package kd.bos.servicehelper.operation;

import java.sql.*;

import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;

public class DeleteServiceHelper {

    public static int delete(String entityName, QFilter[] filters) {
        String sql = "delete from " + entityName;
        for (int i = 0; i < filters.length; i++) {
            sql += (i == 0 ? " where " : " and ") + filters[i].toSql();
        }
        // Unlike the platform, this stub deletes through a plain JDBC connection opened from the
        // db.url system property.
        try (Connection conn = DriverManager.getConnection(System.getProperty("db.url"));
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < filters.length; i++) {
                ps.setObject(i + 1, filters[i].getValue());
            }
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new KDException(e.getMessage());
        }
    }
}
