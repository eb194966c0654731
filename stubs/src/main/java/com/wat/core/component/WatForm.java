// Stand-in for the WAT host: a form; its layout makes its controls, and the host keeps the open windows.
package com.wat.core.component;

import com.wat.component.DxComponent;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class WatForm {
    private static final String[] CONTROL_PACKAGES = {"com.wat.component.", "com.wat.component.coolcomponent.",
            "com.wat.component.datagrid.", "com.wat.core.component."};
    private static final AtomicLong IDS = new AtomicLong();
    private static final List<WatForm> OPEN = new ArrayList<>();
    private static final List<String> MESSAGES = new ArrayList<>();
    private static Object[] question;

    protected WatMessageDlg dlg = new WatMessageDlg(this);
    private final String randomId = "w" + IDS.incrementAndGet();
    private final Map<String, DxComponent> controls = new LinkedHashMap<>();
    private final Map<String, DxSelectControler> selects = new HashMap<>();
    private final List<String> daoSlots = new ArrayList<>();
    private final Map<String, DxNormalDataManager> daos = new HashMap<>();
    private final Map<String, Object> winParams = new HashMap<>();
    private final List<WindowAdapter> windowListeners = new ArrayList<>();
    private final List<DxDataManager> dataSources = new ArrayList<>();
    private WatForm window;
    private int flag;
    private String title = "";
    private String status = "";

    /** Creates the form, reads its layout, sets its control fields, then runs initUI and initEvent. */
    public static WatForm newWindow(String className) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> cls = Class.forName(className, true, loader != null ? loader : WatForm.class.getClassLoader());
            WatForm form = (WatForm) cls.getDeclaredConstructor().newInstance();
            try (InputStream in = cls.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".xml")) {
                if (in == null) {
                    throw new IllegalStateException("no layout " + className.replace('.', '/') + ".xml");
                }
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                form.title = root.getAttribute("title");
                form.hostRead(root);
            }
            form.initUI();
            form.initEvent();
            return form;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("window " + className + " cannot be created: " + e, e);
        }
    }

    private void hostRead(Element element) throws Exception {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element child = (Element) n;
            String tag = child.getTagName();
            if ("dao".equals(tag)) {
                continue;
            }
            if ("dxselectcontroler".equalsIgnoreCase(tag)) {
                selects.put(child.getAttribute("id"), new DxSelectControler(this, child));
                continue;
            }
            Class<?> type = controlClass(tag);
            if (type != null) {
                DxComponent control = (DxComponent) type.getDeclaredConstructor().newInstance();
                String ds = child.getAttribute("ds");
                String dao = ds.contains("@") ? ds.substring(ds.indexOf('@') + 1) : ds;
                if (!dao.isEmpty() && !daoSlots.contains(dao)) {
                    daoSlots.add(dao);
                }
                control.hostInit(this, child);
                controls.put(control.getId(), control);
                inject(control);
            }
            hostRead(child);
        }
    }

    private static Class<?> controlClass(String tag) {
        for (String pkg : CONTROL_PACKAGES) {
            try {
                Class<?> cls = Class.forName(pkg + tag);
                if (DxComponent.class.isAssignableFrom(cls)) {
                    return cls;
                }
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        return null;
    }

    private void inject(DxComponent control) throws IllegalAccessException {
        for (Class<?> c = getClass(); c != null && c != WatForm.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(control.getId());
                if (!field.getType().isInstance(control)) {
                    throw new IllegalStateException("field " + control.getId() + " of " + getClass().getName()
                            + " is a " + field.getType().getSimpleName() + ", the layout makes a " + control.getClass().getSimpleName());
                }
                field.setAccessible(true);
                field.set(this, control);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    // ---- lifecycle hooks ----

    public void initUI() {
    }

    public void customerInitUI() {
    }

    public void beforeShowLoad() {
    }

    protected void initEvent() {
    }

    public void windowCreate() {
    }

    public void modalFunction(int flag, Object para) {
    }

    // ---- showing and closing ----

    public void show() {
        beforeShowLoad();
        synchronized (OPEN) {
            OPEN.remove(this);
            OPEN.add(this);
        }
    }

    public void showAsModal() {
        show();
    }

    public void close() {
        synchronized (OPEN) {
            if (!OPEN.remove(this)) {
                return;
            }
        }
        for (WindowAdapter listener : new ArrayList<>(windowListeners)) {
            listener.windowClosed(new WindowEvent(this));
        }
    }

    public void addWindowListener(WindowAdapter listener) {
        windowListeners.add(listener);
    }

    public void centerWindow() {
    }

    public void setWindowBorderStyle(int style) {
    }

    // ---- parameters, opener and callbacks ----

    public Object getWinParams(String key) {
        return winParams.get(key);
    }

    public void setWinParams(String key, Object value) {
        winParams.put(key, value);
    }

    public void setWindow(WatForm opener) {
        this.window = opener;
    }

    public WatForm getWindow() {
        return window;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /** Calls back the opener with this window's flag. */
    public void doModalCallbackAction(Object para) {
        if (window != null) {
            window.modalFunction(flag, para);
        }
    }

    public String getWindowRandomId() {
        return randomId;
    }

    public void setLabelShow(String text) {
        this.status = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // ---- controls and data ----

    public Object getXmlControl(String name) {
        return controls.get(name);
    }

    public DxSelectControler getXmlSelectControl(String name) {
        return selects.get(name);
    }

    public void registerDataSource(DxDataManager dataManager) {
        dataSources.add(dataManager);
    }

    /** Binds every data control of the layout's DAO slot index to dao. */
    public void setXmlControlDao(int index, DxDataManager dao) {
        String name = daoSlots.get(index);
        for (DxComponent control : controls.values()) {
            if (name.equals(control.hostDaoName())) {
                control.hostBind(dao);
            }
        }
    }

    /** The form's one manager of the DAO of that name. */
    public DxNormalDataManager hostDao(String daoName) {
        return daos.computeIfAbsent(daoName, DaoCreator::getNormalDao);
    }

    public Map<String, DxComponent> hostControls() {
        return controls;
    }

    public String hostTitle() {
        return title;
    }

    public String hostStatus() {
        return status;
    }

    // ---- the host's window list, messages and questions ----

    public static List<WatForm> hostOpenWindows() {
        synchronized (OPEN) {
            return new ArrayList<>(OPEN);
        }
    }

    /** The active window: the one shown last. */
    public static WatForm hostActive() {
        synchronized (OPEN) {
            return OPEN.isEmpty() ? null : OPEN.get(OPEN.size() - 1);
        }
    }

    public static void hostActivate(WatForm form) {
        synchronized (OPEN) {
            if (OPEN.remove(form)) {
                OPEN.add(form);
            }
        }
    }

    /** Forgets every open window, message and question. */
    public static void hostReset() {
        synchronized (OPEN) {
            OPEN.clear();
            MESSAGES.clear();
            question = null;
        }
    }

    public static void hostMessage(String text) {
        synchronized (OPEN) {
            MESSAGES.add(text);
        }
    }

    static void hostAsk(WatForm form, String text, int yesFlag, int noFlag) {
        hostMessage(text);
        question = new Object[]{form, yesFlag, noFlag};
    }

    public static List<String> hostTakeMessages() {
        synchronized (OPEN) {
            List<String> list = new ArrayList<>(MESSAGES);
            MESSAGES.clear();
            return list;
        }
    }

    public static boolean hostHasQuestion() {
        return question != null;
    }

    /** Answers the open question: the asking form gets its yes or no flag. */
    public static void hostAnswer(boolean yes) {
        Object[] q = question;
        if (q == null) {
            throw new IllegalStateException("no question is open");
        }
        question = null;
        ((WatForm) q[0]).modalFunction((Integer) (yes ? q[1] : q[2]), null);
    }
}
