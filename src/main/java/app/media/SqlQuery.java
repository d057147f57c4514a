/*
 * Supplies SQL text plus a bindTo step that fills a SqlStatement.
 */
package app.media;

public interface SqlQuery {

    public String getSql();

    public void bindTo(SqlStatement statement);
}
