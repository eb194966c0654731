-- Tables of the designer; run at every start.

-- T011: the selectable control types.
CREATE TABLE IF NOT EXISTS DESIGN_CONTROL_LIST (
    CONTROL VARCHAR(100) PRIMARY KEY,
    MEMO VARCHAR(200)
);

-- T012: the datagrid column (cell) types.
CREATE TABLE IF NOT EXISTS DESIGN_CELL_TYPE (
    CELLTYPE VARCHAR(100) PRIMARY KEY,
    MEMO VARCHAR(200)
);
