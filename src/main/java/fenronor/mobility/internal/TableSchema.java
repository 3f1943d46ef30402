/*
 * Contract DatabaseHelper relies on: create statement, plus ordered upgrade statements.
 */
package fenronor.mobility.internal;

import java.util.ArrayList;

public interface TableSchema {
    ArrayList getUpgradeSql();

    String getCreateSql();
}
