/*
 * Writes a list of beans as a one-sheet .xlsx file into an HTTP response. Fields marked with
 * ExcelColumn supply the columns. Their titles form row 0 and each bean fills one later row. The
 * response headers are set before the workbook is written to the output stream.
 */
package com.norvetro.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.util.ReflectionUtils;

/**
 * Excel导出
 */
public class ExcelUtils {

    private ExcelUtils() {
    }

    /**
     * 按 @ExcelColumn 的列序号把数据写成 .xlsx 下载
     */
    public static <T> void downloadExcel(HttpServletResponse response, String fileName, String sheetName, List<T> list, Class<T> clazz) {
        // doWithFields also walks superclasses, so inherited annotated fields become columns too.
        List<Field> columns = new ArrayList<>();
        ReflectionUtils.doWithFields(clazz, columns::add, field -> field.isAnnotationPresent(ExcelColumn.class));
        // List.sort is stable: fields with the same col keep the order reflection found them in.
        columns.sort(Comparator.comparingInt(field -> field.getAnnotation(ExcelColumn.class).col()));

        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName);
            Row header = sheet.createRow(0);
            for (int i = 0; i < columns.size(); i++) {
                header.createCell(i).setCellValue(columns.get(i).getAnnotation(ExcelColumn.class).value());
            }
            // Data starts at row 1 under the header; an empty list yields a file with only the
            // header row.
            for (int r = 0; r < list.size(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < columns.size(); i++) {
                    Field field = columns.get(i);
                    // Lets private fields be read; this runs again for every cell.
                    ReflectionUtils.makeAccessible(field);
                    Object value = ReflectionUtils.getField(field, list.get(r));
                    // Every value is written as text, numbers included; a null field becomes an
                    // empty cell.
                    row.createCell(i).setCellValue(value == null ? "" : String.valueOf(value));
                }
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            // URLEncoder turns spaces into "+", which in a filename* value would stay a plus, so
            // they become %20: "order list" gives "order%20list.xlsx".
            String encodedName = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8.name()).replace("+", "%20");
            response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + encodedName);
            // the stream is closed so that nothing is written after the file
            try (OutputStream out = response.getOutputStream()) {
                workbook.write(out);
            }
        } catch (IOException e) {
            // Wrapped so callers need not declare IOException; this covers both building and
            // sending the file.
            throw new UncheckedIOException(e);
        }
    }
}
