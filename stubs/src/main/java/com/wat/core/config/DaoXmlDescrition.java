// Stand-in for the WAT host: a DAO definition, <dao name table key><sql/><field/></dao>; '#name#' marks a parameter.
package com.wat.core.config;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DaoXmlDescrition {
    private static final Pattern PARAM = Pattern.compile("'?#([A-Za-z]+)#'?");
    private final String name;
    private final String sql;
    private final String parsedSql;
    private final String[] tables;
    private final String key;
    private final List<DaoXmlField> fields = new ArrayList<>();
    private final List<String> params = new ArrayList<>();
    private final String xmlpath;

    public DaoXmlDescrition(Element dao, String xmlpath) {
        this.name = dao.getAttribute("name");
        this.xmlpath = xmlpath;
        String table = dao.getAttribute("table");
        this.tables = table.isEmpty() ? new String[0] : table.split("\\s*,\\s*");
        this.key = dao.getAttribute("key");
        NodeList sqls = dao.getElementsByTagName("sql");
        this.sql = sqls.getLength() == 0 ? "" : sqls.item(0).getTextContent().trim();
        Matcher m = PARAM.matcher(sql);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            params.add(m.group(1));
            m.appendReplacement(out, "?");
        }
        m.appendTail(out);
        this.parsedSql = out.toString();
        NodeList list = dao.getElementsByTagName("field");
        for (int i = 0; i < list.getLength(); i++) {
            Element f = (Element) list.item(i);
            String type = f.getAttribute("type");
            fields.add(new DaoXmlField(f.getAttribute("name"), type.isEmpty() ? java.sql.Types.VARCHAR : Integer.parseInt(type),
                    "true".equals(f.getAttribute("autocreate")), tables));
        }
    }

    public String getName() {
        return name;
    }

    public String getSql() {
        return sql;
    }

    /** The SQL with each parameter replaced by ?. */
    public String getParsedSql() {
        return parsedSql;
    }

    public String[] getTables() {
        return tables;
    }

    public String getKey() {
        return key;
    }

    public List getFields() {
        return fields;
    }

    public List getParams() {
        return params;
    }

    public String getXmlpath() {
        return xmlpath;
    }
}
