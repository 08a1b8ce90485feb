#!/usr/bin/env python3
"""gen_binding.py <layout dir> <out dir>: as data binding's compiler, a <Name>Binding per layout
with a field per view that has an id, and DataBinderMapperImpl from layout id to binding."""
import os, re, sys
import xml.etree.ElementTree as ET

layout_dir, out = sys.argv[1:3]
for folder in ("flc/ast/databinding", "androidx/databinding"):
    os.makedirs(os.path.join(out, folder), exist_ok=True)
cases = ""
for file in sorted(f for f in os.listdir(layout_dir) if f.endswith(".xml")):
    layout = file[:-4]
    name = "".join(p.capitalize() for p in layout.split("_")) + "Binding"
    fields = []
    for view in ET.parse(os.path.join(layout_dir, file)).iter():
        m = re.match(r"@\+?id/(\w+)$", view.get("{http://schemas.android.com/apk/res/android}id", ""))
        if m:
            tag = view.tag if "." in view.tag else ("android.view." if view.tag == "View" else "android.widget.") + view.tag
            fields.append((tag, m.group(1)))
    with open(os.path.join(out, "flc/ast/databinding", name + ".java"), "w") as f:
        f.write("package flc.ast.databinding;\n\nimport kuailian.guanjia.zhishi.R;\n\n"
                "public class %s extends androidx.databinding.ViewDataBinding {\n" % name)
        f.writelines("    public final %s %s;\n" % field for field in fields)
        f.write("\n    public %s(android.view.View root) {\n        super(root);\n" % name)
        f.writelines("        %s = root.findViewById(R.id.%s);\n" % (n, n) for _, n in fields)
        f.write("    }\n}\n")
    cases += "            case R.layout.%s:\n                return new flc.ast.databinding.%s(root);\n" % (layout, name)
with open(os.path.join(out, "androidx/databinding/DataBinderMapperImpl.java"), "w") as f:
    f.write("package androidx.databinding;\n\nimport kuailian.guanjia.zhishi.R;\n\nclass DataBinderMapperImpl {\n"
            "    static ViewDataBinding bind(int layoutId, android.view.View root) {\n        switch (layoutId) {\n"
            "%s            default:\n                return null;\n        }\n    }\n}\n" % cases)
