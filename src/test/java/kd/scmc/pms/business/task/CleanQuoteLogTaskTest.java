/*
 * Checks that CleanQuoteLogTask deletes quote log rows dated up to midnight of the day keepmonth
 * months back. idsLeft returns the surviving ids joined by listagg, so "2" means only the later
 * row is left. The task reaches this database only through the db.url system property, so it is
 * set before execute runs.
 */
package kd.scmc.pms.business.task;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;

import java.sql.*;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

public class CleanQuoteLogTaskTest {

    // A new database each call: record 1 ends at the cutoff midnight, record 2 a second later.
    private String idsLeft(int months, Map<String, Object> map) throws Exception {
        String url = "jdbc:h2:mem:q;INIT=runscript from 'classpath:plat_quotelog.sql'";
        System.setProperty("db.url", url);
        Date cutoff = Date.valueOf(LocalDate.now().minusMonths(months));
        try (Connection conn = DriverManager.getConnection(url)) {
            PreparedStatement insert = conn.prepareStatement("insert into plat_quotelog values (1, ?), (2, ?)");
            insert.setDate(1, cutoff);
            // Adding 1000 ms puts row 2 one second past that midnight, just outside the range that
            // gets deleted.
            insert.setTimestamp(2, new Timestamp(cutoff.getTime() + 1000));
            insert.executeUpdate();
            new CleanQuoteLogTask().execute(null, map);
            ResultSet rs = conn.createStatement().executeQuery("select listagg(id) from plat_quotelog");
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void deletesUpToTheCutoffMidnightOfKeepMonth() throws Exception {
        assertEquals("2", idsLeft(1, singletonMap("keepmonth", "1")));
    }

    @Test
    public void keepsThreeMonthsWithoutAUsableKeepMonth() throws Exception {
        assertEquals("2", idsLeft(3, null));
        assertEquals("2", idsLeft(3, singletonMap("keepmonth", "abc")));
        // An Integer is expected to fall back to three months like an unparsable string, so
        // keepmonth counts only as a String.
        assertEquals("2", idsLeft(3, singletonMap("keepmonth", 1)));
    }
}
