// Stand-in for the WAT host: the DAO definition files named by dao_path, and the data managers made from them.
package com.wat.core.config;

import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.dal.DxNormalDataManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DaoCreator {
    private static Map<String, Map<String, DaoXmlDescrition>> files;

    private static synchronized Map<String, Map<String, DaoXmlDescrition>> files() {
        if (files == null) {
            files = new LinkedHashMap<>();
            for (Object path : getDsResourceFile()) {
                Map<String, DaoXmlDescrition> daos = read((String) path);
                if (daos != null) {
                    files.put((String) path, daos);
                }
            }
        }
        return files;
    }

    /** Forgets every loaded definition file, so that the next use reads them again. */
    public static synchronized void reset() {
        files = null;
    }

    /** Parses the <dao> elements of a DAO file or a window layout, by name. */
    public static Map<String, DaoXmlDescrition> parse(InputStream in, String xmlpath) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        Map<String, DaoXmlDescrition> daos = new LinkedHashMap<>();
        NodeList list = root.getElementsByTagName("dao");
        for (int i = 0; i < list.getLength(); i++) {
            DaoXmlDescrition dao = new DaoXmlDescrition((Element) list.item(i), xmlpath);
            daos.put(dao.getName(), dao);
        }
        return daos;
    }

    public static DaoXmlDescrition getDescription(String daoName) {
        for (Map<String, DaoXmlDescrition> daos : files().values()) {
            if (daos.containsKey(daoName)) {
                return daos.get(daoName);
            }
        }
        throw new IllegalArgumentException("no DAO named " + daoName);
    }

    public static DxNormalDataManager getNormalDao(String daoName) {
        return new DxNormalDataManager(getDescription(daoName));
    }

    /** One manager per form and name: a grid of that form with ds="name" shares it. */
    public static DxNormalDataManager getNormalDao(WatForm form, String daoName) {
        return form.hostDao(daoName);
    }

    public static List getDsResourceFile() {
        return new ArrayList<>((List) DxConfigCache.getConfigObject("dao_path"));
    }

    public static List getAllDsNameByFileName(String fileName) {
        Map<String, DaoXmlDescrition> daos = files().get(fileName);
        return daos == null ? new ArrayList<>() : new ArrayList<>(daos.keySet());
    }

    public static DaoXmlDescrition getDaoDescritionByFileNameAndDaoId(String fileName, String daoId) {
        Map<String, DaoXmlDescrition> daos = files().get(fileName);
        return daos == null ? null : daos.get(daoId);
    }

    /** Reads the file again; later getNormalDao calls use its new definitions. */
    public static synchronized boolean rebuildDsResource(String fileName) {
        Map<String, DaoXmlDescrition> daos = read(fileName);
        if (daos == null) {
            return false;
        }
        files().put(fileName, daos);
        return true;
    }

    /** The DAOs of a definition file; null when it cannot be read or parsed. */
    private static Map<String, DaoXmlDescrition> read(String fileName) {
        try (InputStream in = AppInstance.getInstance().getInstancePeer().getCenterServlet()
                .getServletContext().getResourceAsStream(fileName)) {
            return in == null ? null : parse(in, fileName);
        } catch (Exception e) {
            return null;
        }
    }
}
